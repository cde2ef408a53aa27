/*
 * Feeds a RecyclerView with Materi rows. onCreateViewHolder inflates item_materi, and the
 * ViewHolder keeps its tvTitle and tvBody views so they are looked up once per row view.
 * onBindViewHolder copies one Materi's title and body into them. clear and addAll change the
 * backing list, and each then calls notifyDataSetChanged so the shown rows follow the list.
 */
package id.sch.smktelkom_mlg.jishoapp.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.sch.smktelkom_mlg.jishoapp.Model.Materi;
import id.sch.smktelkom_mlg.jishoapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each Materi's title and body in a row of the list.
 */
public class MateriAdapter extends RecyclerView.Adapter<MateriAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until addAll runs, and rows are only ever drawn from this
     * list.
     */
    private List<Materi> materiList = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself; passing parent still gives
        // the row its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_materi, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Materi materi = materiList.get(position);
        holder.title.setText(materi.getTitle());
        holder.body.setText(materi.getBody());
    }

    @Override
    public int getItemCount() {
        return materiList.size();
    }

    public void clear() {
        materiList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to what is already there, so replacing the rows takes clear first; a null list
     * throws from ArrayList.addAll.
     */
    public void addAll(List<Materi> list) {
        materiList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, body;

        ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tvTitle);
            body = v.findViewById(R.id.tvBody);
        }
    }
}
