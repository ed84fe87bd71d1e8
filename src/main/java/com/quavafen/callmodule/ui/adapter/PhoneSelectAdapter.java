/*
 * Lists the device's phone accounts in a RecyclerView so the user can pick one. Each row shows the
 * account's SIM slot, found through SystemUtil.getSimSlotIndex and shown plus one, and the
 * account's label from TelecomManager. A tap on a row reports the adapter position to the
 * OnItemClickListener. The TelecomManager is looked up once in the constructor and reused for
 * every bind.
 */
package com.quavafen.callmodule.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

public class PhoneSelectAdapter extends RecyclerView.Adapter<PhoneSelectAdapter.PhoneViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * The caller's list is kept as given, not copied, so changes to it must be followed by a
     * notify call to be shown.
     */
    private final List<PhoneAccountHandle> mPhoneList;
    /**
     * Obtained once from getSystemService under a decoded service name and cast; every bind calls
     * getPhoneAccount on it.
     */
    private final TelecomManager mTelecomManager;
    private final Context mContext;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public static class PhoneViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        TextView mTvPhoneId;
        TextView mTvPhoneType;

        public PhoneViewHolder(@NonNull View view) {
            super(view);
            this.mTvPhoneId = (TextView) view.findViewById(R.id.tv_phone_id);
            this.mTvPhoneType = (TextView) view.findViewById(R.id.tv_phone_type);
            this.mItemView = view;
        }
    }

    /**
     * TargetApi only silences lint warnings and adds no runtime check, so the API level has to be
     * ensured before creating and binding this adapter.
     */
    @TargetApi(21)
    public PhoneSelectAdapter(List<PhoneAccountHandle> list, Context context) {
        this.mPhoneList = list;
        this.mContext = context;
        this.mTelecomManager = (TelecomManager) context.getSystemService(StringDecoder.decode(""));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        List<PhoneAccountHandle> list = this.mPhoneList;
        if (list != null) {
            int size = list.size();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return size;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    @TargetApi(23)
    public void onBindViewHolder(@NonNull final PhoneViewHolder phoneViewHolder, final int i) {
        PhoneAccountHandle phoneAccountHandle = this.mPhoneList.get(i);
        PhoneAccount phoneAccount = this.mTelecomManager.getPhoneAccount(phoneAccountHandle);
        // The slot index is shown plus one: slot 0 appears as 1, slot 1 as 2.
        int simSlotIndex = SystemUtil.getSimSlotIndex(phoneAccountHandle.getId(), this.mContext);
        phoneViewHolder.mTvPhoneId.setText(String.valueOf(simSlotIndex + 1));
        phoneViewHolder.mTvPhoneType.setText(phoneAccount.getLabel());
        // The click passes the position captured at bind time; each bind replaces the listener, so
        // a rebound row reports its new position.
        phoneViewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (PhoneSelectAdapter.this.mOnItemClickListener != null) {
                    PhoneSelectAdapter.this.mOnItemClickListener.onItemClick(i);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @NonNull
    public PhoneViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches rows itself.
        PhoneViewHolder holder = new PhoneViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_phone_select, viewGroup, false));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return holder;
    }
}
