package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件保存
 *
 */
public interface FileStore {

    /**
     * 保存文件
     */
    boolean saveStream(String name, InputStream is, SaveTask.Callback callback) throws IOException;


    /**
     * get目录文件
     */
    File get(String name);
}
