/*
 * Offers a static batch-upload entry point that receives an upload listener.
 */
package com.dallevex.oss;

import com.synolix.ox.moduleservice.IOSSService;

public class OSSTest {

    public static void startBatchUpload(IOSSService.BatchUploadListener listener) {
    }

}
