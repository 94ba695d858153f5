package app.prefs;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import compress.CompressListener;
import compress.CompressTask;
import compress.Compressor;
import compress.FileSource;
import compress.ImageSource;
import compress.PathSource;
import compress.UriSource;
import handlers.DefaultCompressHandler;

public class ImageCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Compressor.Builder builder = new Compressor.Builder(context);
        Iterator<Uri> iterator = source.iterator();
        // Starts at -1 so the first element gets index 0. Each index matches the element's
        // position in source.
        int index = -1;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            index++;
            if (next instanceof String) {
                builder.providers.add(new PathSource(builder, (String) next, index));
                continue;
            }
            if (next instanceof Uri) {
                builder.providers.add(new UriSource(builder, (Uri) next, index));
                continue;
            }
            if (next instanceof File) {
                builder.providers.add(new FileSource(builder, (File) next, index));
                continue;
            }
            // Any element that is not a String, Uri or File stops the whole call before anything
            // is queued.
            throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap");
        }
        builder.ignoreBy = 100;
        builder.handler = DefaultCompressHandler.INSTANCE;
        builder.listener = new CompressListener() {};
        Compressor compressor = new Compressor(builder, null);
        Context builderContext = builder.context;
        List<ImageSource> providers = compressor.providers;
        // With no sources, the callback gets an empty key and a null result, provided both the
        // listener and call exist.
        if (providers != null && providers.size() != 0) {
            Iterator<ImageSource> sourceIterator = compressor.providers.iterator();
            while (sourceIterator.hasNext()) {
                ImageSource imageSource = sourceIterator.next();
                // SERIAL_EXECUTOR runs the tasks one at a time in submission order. Each source is
                // removed once queued, so providers ends up empty.
                AsyncTask.SERIAL_EXECUTOR.execute(new CompressTask(compressor, builderContext, imageSource));
                sourceIterator.remove();
            }
        } else {
            // nothing to compress: report an empty result
            CompressListener listener = compressor.listener;
            if (listener != null) {
                if (call != null) {
                    call.onCallback("", null);
                }
            }
        }
    }

}
