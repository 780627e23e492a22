/*
 * Builds MainPageService from ServiceCreator's Retrofit instance on the first request, then
 * returns that cached instance on later calls.
 */
package com.elritra.huamucloud.logic.http;

import com.elritra.common.http.network.ServiceCreator;
import com.elritra.huamucloud.logic.network.api.MainPageService;

public class NetEngine {

    private static MainPageService apiService;

    public static MainPageService getService(){
        if (apiService==null){
            apiService = ServiceCreator.INSTANCE.initRetrofit().create(MainPageService.class);
        }
        return apiService;
    }
}
