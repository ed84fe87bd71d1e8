/*
 * Path constants: the external storage root and an app folder under it, joined with the platform
 * file separator.
 */
package unnamed;

import android.os.Environment;

import com.quavafen.callshow.StringDecoder;

import java.io.File;

public interface StoragePaths {

    String EXTERNAL_STORAGE_ROOT = Environment.getExternalStorageDirectory().getPath();

    /**
     * Computed once, when the interface is first initialized.
     */
    String APP_ROOT_PATH = StringHelper.newBuilderWith(EXTERNAL_STORAGE_ROOT)
            .append(File.separator)
            .append(StringDecoder.decode(""))
            .toString();

}
