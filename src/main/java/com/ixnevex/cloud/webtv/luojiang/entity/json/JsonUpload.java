/*
 * Types an upload's answer; UploadUtils reads the uploaded URL from its data.
 */
package com.ixnevex.cloud.webtv.luojiang.entity.json;

import com.ixnevex.cloud.webtv.luojiang.entity.UploadBean;

public class JsonUpload extends JsonData<UploadBean> {
}
