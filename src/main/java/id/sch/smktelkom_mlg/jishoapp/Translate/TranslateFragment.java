package id.sch.smktelkom_mlg.jishoapp.Translate;

import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.sch.smktelkom_mlg.jishoapp.Connection.VolleySingleton;
import id.sch.smktelkom_mlg.jishoapp.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Translates the input from the language in "from" into the other three, and reads the Japanese
 * and English results aloud.
 */
public class TranslateFragment extends Fragment implements TextToSpeech.OnInitListener {

    TextView title, japan, indo, arabic, english;
    ImageButton search, btnSpeak, btnSpeak1;
    CardView cvJapan, cvIndo, cvEnglish, cvArabic;
    EditText input;
    /**
     * Query parameters are appended directly after "?", e.g.
     * from=eng&dest=id&format=json&phrase=cat&pretty=true. The system property "glosbe.url" can
     * point it at another server.
     */
    private String url = System.getProperty("glosbe.url", "https://glosbe.com/gapi/translate?");
    /**
     * There are two engines because each keeps one language: tts for English, ttj for Japanese.
     * Both report to this onInit.
     */
    private TextToSpeech tts, ttj;
    /**
     * Holds only the most recently built request. Each one is queued before the next call replaces
     * it.
     */
    StringRequest stringRequest;
    String from;
    String hasilIndo, hasilJap, hasilAra, hasilEng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_translate, container, false);

        //inisialisasi button dan edittext
        title = v.findViewById(R.id.title);
        search = v.findViewById(R.id.button);
        input = v.findViewById(R.id.input);
        // Each engine calls onInit when it is ready, so onInit runs once per engine.
        tts = new TextToSpeech(getContext(), this);
        ttj = new TextToSpeech(getContext(), this);
        btnSpeak = v.findViewById(R.id.btnSpeak);
        btnSpeak1 = v.findViewById(R.id.btnSpeak1);
        // ImageButton ignores android:enabled in a layout, so both start disabled here until onInit.
        btnSpeak.setEnabled(false);
        btnSpeak1.setEnabled(false);
        cvJapan = v.findViewById(R.id.cvJapan);
        cvIndo = v.findViewById(R.id.cvIndo);
        cvArabic = v.findViewById(R.id.cvArabic);
        cvEnglish = v.findViewById(R.id.cvEnglish);

        //menyembunyikan semua card hasil terjemahan
        cvJapan.setVisibility(View.GONE);
        cvIndo.setVisibility(View.GONE);
        cvEnglish.setVisibility(View.GONE);
        cvArabic.setVisibility(View.GONE);

        //inisialisasi textview
        japan = v.findViewById(R.id.japan);
        indo = v.findViewById(R.id.indo);
        arabic = v.findViewById(R.id.arab);
        english = v.findViewById(R.id.english);

        //mengambil data title dan from dari activity
        Bundle b = getActivity().getIntent().getExtras();
        // The extras must carry "title" and "from". A missing extras bundle throws
        // NullPointerException here.
        title.setText(b.getString("title"));
        // from picks the target languages, and it is also sent unchanged as the API's source code.
        from = b.getString("from");

        //mengatur button text to speech sekunder untuk bahasa jepang //on click button
        btnSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOutJap();
            }
        });

        //mengatur button text to speech primer untuk bahasa inggris //on click button
        btnSpeak1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOutEng();
            }
        });

        //button translate
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //dikarenakan apinya glosbe kudu ngisi variabel "dest" dan "from" dadi diisi menggunakan switch
                switch (from){ //from diambil dari "from" yang diterima datanya dari activity sebelumnya
                    // The three requests run asynchronously, and each response fills its own card
                    // whenever it arrives, in no fixed order. The cards show at once, still
                    // holding earlier text until their response lands.
                    case "ind" : getJap(); getEng(); getArab(); //bahasa indonesia ke jepang, inggris, dan arabic
                        // The source language's card stays hidden and the other three are shown.
                        cvIndo.setVisibility(View.GONE);
                        cvJapan.setVisibility(View.VISIBLE);
                        cvEnglish.setVisibility(View.VISIBLE);
                        cvArabic.setVisibility(View.VISIBLE);
                        break;
                    case "eng" : getIndo(); getArab(); getJap(); //bahasa inggris ke indonesia, arabic, dan jepang
                        cvEnglish.setVisibility(View.GONE);
                        cvIndo.setVisibility(View.VISIBLE);
                        cvJapan.setVisibility(View.VISIBLE);
                        cvArabic.setVisibility(View.VISIBLE);
                        break;
                    case "jpn" : getIndo(); getEng(); //bahasa jepang ke indonesia, inggris, dan arabic (getArabEx dari hasil getIndo)
                        cvJapan.setVisibility(View.GONE);
                        cvIndo.setVisibility(View.VISIBLE);
                        cvEnglish.setVisibility(View.VISIBLE);
                        cvArabic.setVisibility(View.VISIBLE);
                        break;
                    case "ara" : getIndo(); getEng(); //bahasa arab ke indonesia, inggris, dan jepang (getJapEx dari hasil getIndo)
                        cvArabic.setVisibility(View.GONE);
                        cvJapan.setVisibility(View.VISIBLE);
                        cvIndo.setVisibility(View.VISIBLE);
                        cvEnglish.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        return v;
    }

    //mencari data indonesia yang kemudian di translate oleh api GLOSBE
    public void getIndo(){
        // The phrase is trimmed, lowercased and encoded into the query, e.g. " Good Morning "
        // becomes phrase=good%20morning.
        stringRequest = new StringRequest(Request.Method.GET, url + "from=" + from + "&dest=id&format=json&phrase=" + Uri.encode(input.getText().toString().trim().toLowerCase()) + "&pretty=true",new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hasilIndo = getData(response); //getdata merupakan fungsi untuk mengambil string sesuai dengan yang kita inginkan, untuk parameter yang diperlukan diisi method ini adalah data string dari response api GLOSBE
                indo.setText(hasilIndo);
                //arabic (dari jepang) dan jepang (dari arab) diterjemahkan dari hasil indonesia ini
                if (from.equals("jpn")) getArabEx();
                if (from.equals("ara")) getJapEx();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure shows the same toast, and the card keeps whatever text it had.
                Toast.makeText(getContext(), "Error Data", Toast.LENGTH_LONG).show();
            }
        });
        //method ini untuk memasukkan permintaan ke antrian request api glosbe
        VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
    }

    //mencari data jepang yang kemudian di translate oleh api GLOSBE
    public void getJap(){
        stringRequest = new StringRequest(Request.Method.GET, url + "from=" + from + "&dest=ja&format=json&phrase=" + Uri.encode(input.getText().toString().trim().toLowerCase()) + "&pretty=true",new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hasilJap = getData(response);//getdata merupakan fungsi untuk mengambil string sesuai dengan yang kita inginkan, untuk parameter yang diperlukan diisi method ini adalah data string dari response api GLOSBE
                japan.setText(hasilJap);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), "Error Data", Toast.LENGTH_LONG).show();
            }
        });
        VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
    }

    //menerjemahkan hasil bahasa indonesia ke bahasa jepang oleh api GLOSBE
    public void getJapEx(){
        // The source is hasilIndo, set by the getIndo response that calls this, rather than the
        // input field. from is fixed to id.
        stringRequest = new StringRequest(Request.Method.GET, url + "from=id&dest=ja&format=json&phrase=" + Uri.encode(hasilIndo) + "&pretty=true",new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hasilJap = getData(response);
                japan.setText(hasilJap);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), "Error Data", Toast.LENGTH_LONG).show();
            }
        });
        VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
    }

    //mencari data english yang kemudian di translate oleh api GLOSBE
    public void getEng(){
        stringRequest = new StringRequest(Request.Method.GET, url + "from=" + from + "&dest=en&format=json&phrase=" + Uri.encode(input.getText().toString().trim().toLowerCase()) + "&pretty=true",new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hasilEng = getData(response);
                english.setText(hasilEng);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), "Error Data", Toast.LENGTH_LONG).show();
            }
        });
        VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
    }

    //menerjemahkan hasil bahasa indonesia ke bahasa arab oleh api GLOSBE
    public void getArabEx(){
        // Same as getJapEx but with target ar: it translates the hasilIndo that getIndo's response
        // has just set, not the input field.
        stringRequest = new StringRequest(Request.Method.GET, url + "from=id&dest=ar&format=json&phrase=" + Uri.encode(hasilIndo) + "&pretty=true",new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hasilAra = getData(response);
                arabic.setText(hasilAra);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), "Error Data", Toast.LENGTH_LONG).show();
            }
        });
        VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
    }

    //mencari data arabic yang kemudian di translate oleh api GLOSBE
    public void getArab(){
        stringRequest = new StringRequest(Request.Method.GET, url + "from=" + from + "&dest=ar&format=json&phrase=" + Uri.encode(input.getText().toString().trim().toLowerCase()) + "&pretty=true",new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hasilAra = getData(response);
                arabic.setText(hasilAra);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), "Error Data", Toast.LENGTH_LONG).show();
            }
        });
        VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
    }

    //method untuk mengambil teks terjemahan pertama dari response api GLOSBE
    private String getData(String response) {
        // Returned unchanged if parsing fails at any step.
        String result = "Not Found!";
        try{
            // Expects e.g. {"tuc":[{"phrase":{"text":"cat"}}]}, which yields "cat". Only the first
            // tuc entry is read.
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArray = obj.getJSONArray("tuc");
            // An empty tuc array, or a first entry without "phrase", throws JSONException and
            // leaves "Not Found!".
            JSONObject object = jsonArray.getJSONObject(0);
            JSONObject phrase = object.getJSONObject("phrase");

            result = phrase.getString("text");
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public void onInit(int status) {
        // Because both engines share this listener, the block runs twice. Each run sets both
        // languages and speaks both cards' current text.
        if(status == TextToSpeech.SUCCESS){
            //untuk mengatur bahasa yang dipakai oleh tts
            int result = tts.setLanguage(Locale.ENGLISH);
            //untuk mengatur bahasa yang dipakai oleh ttj
            int result1 = ttj.setLanguage(Locale.JAPANESE);

            //error handler untuk bahasa ttp jepang
            if(result1 == TextToSpeech.LANG_MISSING_DATA || result1 == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Log.e("TTS", "This Language is not supported");
            }
            else{
                // The Japanese button is enabled only once its language data is available.
                btnSpeak.setEnabled(true);
                //mencoba fungsi dari speak out japan dan english
                speakOutJap();
            }

            //error handler untuk bahasa english
            if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Log.e("TTS", "This Language is not supported");
            } else {
                // The English button is enabled only once English is available on tts.
                btnSpeak1.setEnabled(true);
                speakOutEng();
            }
        }
        else{
            Log.e("TTS", "Initilization Failed!");
        }

    }

    private void speakOutJap() {
        String text = japan.getText().toString();
        // QUEUE_FLUSH drops anything still queued on ttj, so a repeated tap restarts the speech.
        ttj.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void speakOutEng() {
        String text = english.getText().toString();
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onDestroy() {
        // Both engines are created together in onCreateView, so they are stopped and shut down
        // together to free their resources.
        if(tts != null && ttj != null){
            tts.stop();
            tts.shutdown();
            ttj.stop();
            ttj.shutdown();
        }
        super.onDestroy();
    }
}
