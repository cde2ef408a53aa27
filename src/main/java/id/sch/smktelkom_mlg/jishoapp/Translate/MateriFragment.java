/*
 * Shows a vertical list of lesson entries read live from the Firebase Realtime Database. The
 * activity's "from" code picks the database node (for example "eng" reads node english). loadData
 * attaches a value listener there, and each delivery rebuilds materiList from the node's children
 * and passes it to MateriAdapter. The listener stays attached until onDestroyView detaches it.
 */
package id.sch.smktelkom_mlg.jishoapp.Translate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import id.sch.smktelkom_mlg.jishoapp.Adapter.MateriAdapter;
import id.sch.smktelkom_mlg.jishoapp.Model.Materi;
import id.sch.smktelkom_mlg.jishoapp.R;

import java.util.ArrayList;
import java.util.List;

public class MateriFragment extends Fragment {

    RecyclerView recyclerView;
    MateriAdapter adapter;

    /**
     * Kept as fields so onDestroyView can detach the exact listener that loadData registered.
     */
    private DatabaseReference mData;
    private ValueEventListener listener;
    List<Materi> materiList = new ArrayList<>();
    String from;
    String stringMateri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_materi, container, false);

        recyclerView = v.findViewById(R.id.recycle_materi);

        // Reads the hosting activity's intent rather than fragment arguments, so that activity
        // must have been started with a "from" extra.
        Bundle bundle = this.getActivity().getIntent().getExtras();
        from = bundle.getString("from");
        //iki maksude "from" iku ben nggarai kudu panggil dadi indonesia english japan ato arabic.
        switch (from){
            case "ind" : stringMateri = "indonesia";
                break;
            case "eng" : stringMateri = "english";
                break;
            case "jpn" : stringMateri = "japan";
                break;
            case "ara" : stringMateri = "arabic";
                break;
        }
        // The adapter is assigned just below; this works because the listener's callbacks are
        // delivered later on the main thread, after onCreateView returns.
        loadData();

        adapter = new MateriAdapter();

        //method untuk menampilkan recyclerview dalam bentuk list secara vertikal
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return v;
    }

    private void loadData() {
        //merupakan method untuk memanggil data title dan body firebase, berdasarkan hasil dari variabel "stringMateri"
        mData =  FirebaseDatabase.getInstance().getReference(stringMateri);
        // A value listener fires once with the current data, then again on every change under this
        // node, until onDestroyView removes it.
        listener = mData.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Both lists are emptied first, so each delivery replaces the content instead of
                // appending duplicates.
                materiList.clear();
                adapter.clear();
                for(DataSnapshot snapshot : dataSnapshot.getChildren()){
                    // Each child becomes one Materi, so a node with three children yields three
                    // rows.
                    materiList.add(snapshot.getValue(Materi.class));
                }
                adapter.addAll(materiList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Without this, updates would keep arriving after the view is gone.
        mData.removeEventListener(listener);
        super.onDestroyView();
    }
}
