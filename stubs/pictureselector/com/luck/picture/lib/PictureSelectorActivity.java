// Stand-in for PictureSelector's picker screen (com.luck.picture.lib): lists the image or video files given in the
// start intent ("paths") or found in the app's cache and external files folders; a tap returns that file's path.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME = "mime";
    static final String EXTRA_PATHS = "paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] given = getIntent().getStringArrayExtra(EXTRA_PATHS);
        final List<String> paths = given != null ? Arrays.asList(given) : find(
                getIntent().getIntExtra(EXTRA_MIME, PictureMimeType.ofImage()) == PictureMimeType.ofVideo()
                        ? "(?i).+\\.(mp4|3gp|mkv|webm)" : "(?i).+\\.(jpe?g|png|gif|webp|bmp)");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATHS, new String[]{paths.get(position)}));
            finish();
        });
        setContentView(list);
    }

    private List<String> find(String pattern) {
        List<String> paths = new ArrayList<>();
        // Lists only files in the app's cache and external files folders, sorted by name, whereas
        // the library's picker reads the device's shared media store, so files to pick must be
        // placed here.
        for (File dir : new File[]{getCacheDir(), getExternalFilesDir(null)}) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) continue;
            Arrays.sort(files);
            for (File f : files) {
                if (f.isFile() && f.getName().matches(pattern)) paths.add(f.getAbsolutePath());
            }
        }
        return paths;
    }
}
