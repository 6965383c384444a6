/*
 * Declares a Retrofit service whose one GET call fetches an OSS token result for a numeric
 * resource type.
 */
package com.dallevex.oss;

import com.synolix.ox.moduleservice.IOSSService;
import com.synolix.ox.net.OXResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class OSSApi {

    public interface OSSApiService {
        @GET("red/common/api/v1/aliyun/sts/res-{type}")
        Call<OXResult<IOSSService.OssTokenResult>> getOssToken(@Path("type") int type);
    }

}
