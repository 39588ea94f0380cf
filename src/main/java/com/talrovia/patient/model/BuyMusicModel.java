/*
 * Holds nine public strings describing one item (url, id, titles, play time, status, price, type
 * and buy status) and is Serializable, so it can be written with Java serialization.
 */
package com.talrovia.patient.model;

import java.io.Serializable;

public class BuyMusicModel implements Serializable {
  public String  url;
  public String did;
  public String title;
  public String subtitle;
  public String play_time;
  public String status;
  public String price;
  public String major_type;
  public String buystatus;


  public BuyMusicModel() {
  }

  /**
   * Stores the nine arguments in the order given with no checks; since all are String, two swapped
   * arguments would not be caught by the compiler.
   */
  public BuyMusicModel(String url, String did, String title, String subtitle, String play_time, String status, String price, String major_type, String buystatus) {
    this.url = url;
    this.did = did;
    this.title = title;
    this.subtitle = subtitle;
    this.play_time = play_time;
    this.status = status;
    this.price = price;
    this.major_type = major_type;
    this.buystatus = buystatus;
  }

  /**
   * Prints every field except url, so the url never appears in this output.
   */
  @Override
  public String toString() {
    return "BuyMusicModel{" +
            "did='" + did + '\'' +
            ", title='" + title + '\'' +
            ", subtitle='" + subtitle + '\'' +
            ", play_time='" + play_time + '\'' +
            ", status='" + status + '\'' +
            ", price='" + price + '\'' +
            ", major_type='" + major_type + '\'' +
            ", buystatus='" + buystatus + '\'' +
            '}';
  }
}
