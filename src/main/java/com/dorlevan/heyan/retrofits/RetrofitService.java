package com.dorlevan.heyan.retrofits;

import com.dorlevan.heyan.update.UpdateBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 服务器接口
 */
public interface RetrofitService {

    /**
     * 版本检查, url 是完整的地址
     */
    @GET
    Call<UpdateBean> checkAppVersion(@Url String url, @Query("app_package_name") String packageName,
                                     @Query("app_version_name") String versionName, @Query("app_channel") String channel);
}
