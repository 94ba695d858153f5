package app.prefs;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class ImageCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // With no sources, the callback gets an empty key and a null result.
        if (source == null || source.size() == 0) {
            if (call != null) {
                call.onCallback("", null);
            }
            return;
        }
        // Each source is compressed in turn; images under 100 KB are kept as they are. Each result
        // reaches call under its source, with a null path when that image failed.
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String src, File compressFile) {
                if (call != null) {
                    call.onCallback(src, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String src, Throwable e) {
                if (call != null) {
                    call.onCallback(src, null);
                }
            }
        }).launch();
    }

}
