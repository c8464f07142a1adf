/*
 * Plain data object for a publication, with a title, a link and a description, each a string with
 * a getter and a setter. Firebase mapping names properties after the getters, so the description
 * is read and written as "descriptionpub". The three-argument constructor stores its third
 * argument in Descriptionpub.
 */
package com.melvetor.declaripoubelle;

public class Publication {
    //ma classe Publication avec les constructeurs et les setter/getter
    private String titre;
    private String mfblien;
    private String Descriptionpub;

    public Publication(){
        //needs for firebase

    }



    public Publication(String titre, String mfblien,String Description) {
        this.titre = titre;
        this.mfblien = mfblien;
        this.Descriptionpub = Description;
    }

  public String getTitre() {
        return titre;
    }
    public void setTitre(String titre) {
        this.titre = titre;
    }
    public String getMfblien() {return mfblien;

    }
    public void setMfblien(String mfblien) {
        this.mfblien = mfblien;
    }


    public String getDescriptionpub() {
        return Descriptionpub;
    }

    public void setDescriptionpub(String description) {
        Descriptionpub = description;
    }
}
