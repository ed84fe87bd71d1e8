package com.quavafen.callmodule.ringtone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ringtone.bean.PlayingState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The ringtone list of a category or of the daily songs: each row plays or stops its ringtone and
 * sets it; the row itself opens the ringtone's theme. The action goes to the page's listener.
 */
public class RingtoneItemAdapter extends RecyclerView.Adapter<RingtoneItemAdapter.RingtoneViewHolder> {

    /** What was tapped on a row, in the order the list page reads by ordinal. */
    public enum RingtoneItemClickType {
        ITEM_CLICK, PLAY_BTN_CLICK, STOP_BTN_CLICK, SET_BTN_CLICK
    }

    private static final long SET_CLICK_DELAY = 1000L;

    private final Context context;

    private final List<ThemeData> data = new ArrayList<>();

    private Function3<Integer, RingtoneItemClickType, ThemeData, Unit> listener;

    public RingtoneItemAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemActionListener(Function3<Integer, RingtoneItemClickType, ThemeData, Unit> listener) {
        this.listener = listener;
    }

    public List<ThemeData> getData() {
        return data;
    }

    public void setData(List<ThemeData> themes) {
        data.clear();
        data.addAll(themes);
        notifyDataSetChanged();
    }

    public void addData(List<ThemeData> themes) {
        int start = data.size();
        data.addAll(themes);
        notifyItemRangeInserted(start, themes.size());
    }

    /** Marks the row of the state's position as playing or paused, every other row as stopped. */
    public void updatePlayingState(PlayingState state) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setPlayingRingtone(i == state.getPosition() && state.isPlaying());
        }
        notifyDataSetChanged();
    }

    public void resetPlayingState() {
        for (ThemeData theme : data) {
            theme.setPlayingRingtone(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RingtoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RingtoneViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ringtone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RingtoneViewHolder holder, int position) {
        ThemeData theme = data.get(position);
        holder.name.setText(theme.getSongName());
        holder.hot.setText(context.getString(R.string.ring_hot, theme.getRingtoneHot()));
        holder.play.setImageResource(theme.isPlayingRingtone() ? R.mipmap.ic_ringtone_playing : R.mipmap.ic_ringtone_pause);
        holder.play.setOnClickListener(new RingtoneToggleClickListener(theme, listener, position));
        holder.set.setOnClickListener(new SingleClickListener(holder.set, SET_CLICK_DELAY, listener, position, theme));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.invoke(position, RingtoneItemClickType.ITEM_CLICK, theme);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class RingtoneViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_POSITION = -1;

        final TextView name;

        final TextView hot;

        final ImageView play;

        final View set;

        RingtoneViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            hot = itemView.findViewById(R.id.tv_hot);
            play = itemView.findViewById(R.id.iv_play);
            set = itemView.findViewById(R.id.btn_set);
        }
    }
}
