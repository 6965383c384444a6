/*
 * Retrofit GET returning an RxJava Observable of MeiziData; the page argument fills the {page}
 * segment.
 */
package com.synolix.ox.net.test;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EgService {

    @GET("data/福利/20/{page}")
    Observable<MeiziData> getMeiziData(@Path("page") int page);

    class MeiziData {

        public static class ResultsBean {

        }


    }
}
