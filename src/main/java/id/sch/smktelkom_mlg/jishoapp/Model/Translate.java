/*
 * Read-only holder for one translation result, set once at construction.
 */
package id.sch.smktelkom_mlg.jishoapp.Model;

public class Translate {

    private String hasil;

    public Translate(String hasil){
        this.hasil = hasil;
    }

    public String getHasil(){
        return hasil;
    }
}
