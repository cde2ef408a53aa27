/*
 * Plain title and body pair for one lesson entry.
 */
package id.sch.smktelkom_mlg.jishoapp.Model;

public class Materi {

    private String title;

    private String body;

    public Materi(String title, String body){
        this.title = title;
        this.body = body;
    }

    /**
     * No-arg constructor, which getValue(Materi.class) in MateriFragment needs to create
     * instances.
     */
    public Materi(){

    }

    public String getTitle(){
        return title;
    }

    public String getBody() {
        return body;
    }
}
