package unnamed;

import com.quavafen.callmodule.vm.MyContact;

import java.util.List;

/**
 * The answers of the ROM guide's dialogs.
 */
public interface ResultListener {

    /** The result, with the contacts already there and the ones added. */
    void onResult(boolean success, List<? extends MyContact> myList, List<? extends MyContact> addList);

    /** What the ROM dialog calls back when the user answers it. */
    interface Callback {
    }
}
