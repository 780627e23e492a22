#!/bin/bash
# Unpacks the AAR dependencies and runs Debian's aapt v1: R.java for the app, com.elritra.common and
# every library package, and the resource apk that Robolectric loads.
set -e
T=${1:-$(pwd)/target}
rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/generated-sources/r
for f in $T/aar-files/*.aar; do n=$(basename $f .aar); mkdir -p $T/aar/$n; (cd $T/aar/$n && jar xf $f); done
# aapt v1 reads neither <id name=".."/>, format= on android: attrs, nor @id/ before @+id/ in library layouts
find $T/aar -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name=("[^"]+")[[:space:]]*/>#<item type="id" name=\1/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
find $T/aar -path '*/res/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
S=(-S src/main/res -S stubs/res); P=(com.elritra.common com.shuyu.gsyvideoplayer com.just.agentweb)
for d in $T/aar/*/; do
  [ -d $d/res ] && S+=(-S $d/res)
  if [ -s $d/R.txt ]; then P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)); fi
done
EXTRA=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
