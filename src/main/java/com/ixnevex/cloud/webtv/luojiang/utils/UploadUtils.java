package com.ixnevex.cloud.webtv.luojiang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixnevex.cloud.webtv.luojiang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.luojiang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.luojiang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.luojiang.entity.UploadBean;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonUpload;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Uploads picked files with an upload token (a multipart form post to the token's address).
 */
public class UploadUtils {
    /** The uploads' request tag: the upload-progress dialog's cancel button cancels by it. */
    public static final String TAG = "upload";

    public interface UploadListener {
        /** The share of the files uploaded so far, 0 to 100. */
        void onProgress(int percent);

        /** The uploads in the order of the files. */
        void onSuccess(List<UploadBean> result);

        void onError(String msg);
    }

    /** Opens the system picker for content of the type; the answer comes back under code. */
    public static void pick(Activity activity, String type, int code, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(intent, code);
    }

    /** The content a picker answered with: one or, when multiple were allowed, several. */
    public static List<Uri> picked(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** A copy of the picked content in the cache, to upload. */
    public static File copy(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), "pick-" + System.nanoTime() + "-" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /**
     * Adds copies of the picked content to the works as the kind (2 pictures, 3 a video, 4 its
     * cover): pictures and a video do not go together, and the works hold one video.
     */
    public static void addWorks(Context context, List<Uri> uris, int kind, List<File> files, List<Integer> kinds)
            throws IOException {
        if (kind == 3 || (kind == 2 && kinds.contains(3))) {
            files.clear();
            kinds.clear();
        }
        for (Uri uri : uris) {
            files.add(copy(context, uri));
            kinds.add(kind);
        }
    }

    /** Uploads the files one after another; kinds.get(i) is the UploadBean kind of files.get(i). */
    public static void upload(UpTokenBean token, List<File> files, List<Integer> kinds, UploadListener listener) {
        next(token, files, kinds, new ArrayList<UploadBean>(), listener);
    }

    private static void next(final UpTokenBean token, final List<File> files, final List<Integer> kinds,
                             final List<UploadBean> result, final UploadListener listener) {
        if (result.size() == files.size()) {
            listener.onProgress(100);
            listener.onSuccess(result);
            return;
        }
        final int i = result.size();
        listener.onProgress(i * 100 / files.size());
        OkHttpUtils.post()
                .url(token.getUploadUrl())
                .addParams("token", token.getToken())
                .addFile("file", files.get(i).getName(), files.get(i))
                .tag(TAG)
                .build()
                .execute(new GenericsCallback<JsonUpload>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            listener.onError("网络异常，上传失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUpload response, int id) {
                        if (response.getCode() == 200) {
                            result.add(new UploadBean(response.getData().getUrl(), kinds.get(i)));
                            next(token, files, kinds, result, listener);
                        } else {
                            listener.onError(response.getMessage());
                        }
                    }
                });
    }
}
