package com.elritra.huamucloud

import android.graphics.Bitmap
import android.graphics.Canvas
import com.elritra.huamucloud.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command: runs the app from the manifest's launcher with the stand-in server,
 * grants the permission prompt, follows the app to the screen it opens, prints that activity's
 * name and writes a screenshot of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        println("stand-in server: " + StandIn.server.baseUrl())
        val splash = launch(SplashActivity::class.java)
        grantPermissions(splash)
        val screen = follow(splash)
        waitUntil { screen.window.decorView.width > 0 }
        val decor = screen.window.decorView
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val file = File("target/screenshots/start.png").absoluteFile
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: " + screen.javaClass.name)
        println("screenshot: " + file.path)
    }
}
