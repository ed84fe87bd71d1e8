/*
 * Passes its two files and hash generator straight to FileStoreBase and adds no behaviour of its
 * own.
 */
package unnamed;

import java.io.File;

public class FileBackedStore extends FileStoreBase {

    public FileBackedStore(File file1, File file2, HashGenerator hashGenerator) {
        super(file1, file2, hashGenerator);
    }

}
