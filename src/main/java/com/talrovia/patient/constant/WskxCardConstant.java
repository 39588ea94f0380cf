/*
 * Builds the full deck of 128 cards on every call: each combination of four colours, numbers 1 to
 * 4 and four shapes occurs exactly twice. The list is filled in a fixed order of eight blocks of
 * sixteen, so a card's position and its id both follow from its attributes. Each call returns a
 * new ArrayList, so a caller may shuffle or remove cards without affecting the list another caller
 * received.
 */
package com.talrovia.patient.constant;

import com.talrovia.patient.model.WskxCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; its only member is the static factory below.
 */
public class WskxCardConstant {
  /**
   * A card's position is copy*64 + shape*16 + colour*4 + (number - 1), with shapes ordered
   * triangle, cross, star, point and colours ordered blue, green, red, yellow. For example r3s2 is
   * the second copy (1), star (2), red (2), number 3, giving 64 + 32 + 8 + 2 = 106.
   */
  public static List<WskxCard> getResponseCards() {
    // Created without an initial capacity, so it grows several times while the 128 cards are
    // added.
    List<WskxCard> list = new ArrayList<>();
    // Each id is the colour's first letter, the number, the shape's first letter and a copy suffix
    // 1 or 2, so b1t1 is blue, 1, triangle, first copy. Ids never repeat, even though each colour,
    // number and shape triple appears twice.
    list.add(new WskxCard("b1t1","blue", 1, "triangle"));
    list.add(new WskxCard("b2t1","blue", 2, "triangle"));
    list.add(new WskxCard("b3t1","blue", 3, "triangle"));
    list.add(new WskxCard("b4t1","blue", 4, "triangle"));
    list.add(new WskxCard("g1t1","green", 1, "triangle"));
    list.add(new WskxCard("g2t1","green", 2, "triangle"));
    list.add(new WskxCard("g3t1","green", 3, "triangle"));
    list.add(new WskxCard("g4t1","green", 4, "triangle"));
    list.add(new WskxCard("r1t1","red", 1, "triangle"));
    list.add(new WskxCard("r2t1","red", 2, "triangle"));
    list.add(new WskxCard("r3t1","red", 3, "triangle"));
    list.add(new WskxCard("r4t1","red", 4, "triangle"));
    list.add(new WskxCard("y1t1","yellow", 1, "triangle"));
    list.add(new WskxCard("y2t1","yellow", 2, "triangle"));
    list.add(new WskxCard("y3t1","yellow", 3, "triangle"));
    list.add(new WskxCard("y4t1","yellow", 4, "triangle"));

    // Indices 16 to 31 use the same colour and number order with shape cross.
    list.add(new WskxCard("b1c1","blue", 1, "cross"));
    list.add(new WskxCard("b2c1","blue", 2, "cross"));
    list.add(new WskxCard("b3c1","blue", 3, "cross"));
    list.add(new WskxCard("b4c1","blue", 4, "cross"));
    list.add(new WskxCard("g1c1","green", 1, "cross"));
    list.add(new WskxCard("g2c1","green", 2, "cross"));
    list.add(new WskxCard("g3c1","green", 3, "cross"));
    list.add(new WskxCard("g4c1","green", 4, "cross"));
    list.add(new WskxCard("r1c1","red", 1, "cross"));
    list.add(new WskxCard("r2c1","red", 2, "cross"));
    list.add(new WskxCard("r3c1","red", 3, "cross"));
    list.add(new WskxCard("r4c1","red", 4, "cross"));
    list.add(new WskxCard("y1c1","yellow", 1, "cross"));
    list.add(new WskxCard("y2c1","yellow", 2, "cross"));
    list.add(new WskxCard("y3c1","yellow", 3, "cross"));
    list.add(new WskxCard("y4c1","yellow", 4, "cross"));

    // Indices 32 to 47, shape star.
    list.add(new WskxCard("b1s1","blue", 1, "star"));
    list.add(new WskxCard("b2s1","blue", 2, "star"));
    list.add(new WskxCard("b3s1","blue", 3, "star"));
    list.add(new WskxCard("b4s1","blue", 4, "star"));
    list.add(new WskxCard("g1s1","green", 1, "star"));
    list.add(new WskxCard("g2s1","green", 2, "star"));
    list.add(new WskxCard("g3s1","green", 3, "star"));
    list.add(new WskxCard("g4s1","green", 4, "star"));
    list.add(new WskxCard("r1s1","red", 1, "star"));
    list.add(new WskxCard("r2s1","red", 2, "star"));
    list.add(new WskxCard("r3s1","red", 3, "star"));
    list.add(new WskxCard("r4s1","red", 4, "star"));
    list.add(new WskxCard("y1s1","yellow", 1, "star"));
    list.add(new WskxCard("y2s1","yellow", 2, "star"));
    list.add(new WskxCard("y3s1","yellow", 3, "star"));
    list.add(new WskxCard("y4s1","yellow", 4, "star"));

    // Indices 48 to 63, shape point; the first copy of the deck ends here.
    list.add(new WskxCard("b1p1","blue", 1, "point"));
    list.add(new WskxCard("b2p1","blue", 2, "point"));
    list.add(new WskxCard("b3p1","blue", 3, "point"));
    list.add(new WskxCard("b4p1","blue", 4, "point"));
    list.add(new WskxCard("g1p1","green", 1, "point"));
    list.add(new WskxCard("g2p1","green", 2, "point"));
    list.add(new WskxCard("g3p1","green", 3, "point"));
    list.add(new WskxCard("g4p1","green", 4, "point"));
    list.add(new WskxCard("r1p1","red", 1, "point"));
    list.add(new WskxCard("r2p1","red", 2, "point"));
    list.add(new WskxCard("r3p1","red", 3, "point"));
    list.add(new WskxCard("r4p1","red", 4, "point"));
    list.add(new WskxCard("y1p1","yellow", 1, "point"));
    list.add(new WskxCard("y2p1","yellow", 2, "point"));
    list.add(new WskxCard("y3p1","yellow", 3, "point"));
    list.add(new WskxCard("y4p1","yellow", 4, "point"));



    // The second copy starts at index 64 and repeats the first 64 cards in the same order. Only
    // the id suffix changes from 1 to 2, so two cards can match in colour, number and shape and
    // differ by id alone.
    list.add(new WskxCard("b1t2","blue", 1, "triangle"));
    list.add(new WskxCard("b2t2","blue", 2, "triangle"));
    list.add(new WskxCard("b3t2","blue", 3, "triangle"));
    list.add(new WskxCard("b4t2","blue", 4, "triangle"));
    list.add(new WskxCard("g1t2","green", 1, "triangle"));
    list.add(new WskxCard("g2t2","green", 2, "triangle"));
    list.add(new WskxCard("g3t2","green", 3, "triangle"));
    list.add(new WskxCard("g4t2","green", 4, "triangle"));
    list.add(new WskxCard("r1t2","red", 1, "triangle"));
    list.add(new WskxCard("r2t2","red", 2, "triangle"));
    list.add(new WskxCard("r3t2","red", 3, "triangle"));
    list.add(new WskxCard("r4t2","red", 4, "triangle"));
    list.add(new WskxCard("y1t2","yellow", 1, "triangle"));
    list.add(new WskxCard("y2t2","yellow", 2, "triangle"));
    list.add(new WskxCard("y3t2","yellow", 3, "triangle"));
    list.add(new WskxCard("y4t2","yellow", 4, "triangle"));



    // Indices 80 to 95, cross, second copy.
    list.add(new WskxCard("b1c2","blue", 1, "cross"));
    list.add(new WskxCard("b2c2","blue", 2, "cross"));
    list.add(new WskxCard("b3c2","blue", 3, "cross"));
    list.add(new WskxCard("b4c2","blue", 4, "cross"));
    list.add(new WskxCard("g1c2","green", 1, "cross"));
    list.add(new WskxCard("g2c2","green", 2, "cross"));
    list.add(new WskxCard("g3c2","green", 3, "cross"));
    list.add(new WskxCard("g4c2","green", 4, "cross"));
    list.add(new WskxCard("r1c2","red", 1, "cross"));
    list.add(new WskxCard("r2c2","red", 2, "cross"));
    list.add(new WskxCard("r3c2","red", 3, "cross"));
    list.add(new WskxCard("r4c2","red", 4, "cross"));
    list.add(new WskxCard("y1c2","yellow", 1, "cross"));
    list.add(new WskxCard("y2c2","yellow", 2, "cross"));
    list.add(new WskxCard("y3c2","yellow", 3, "cross"));
    list.add(new WskxCard("y4c2","yellow", 4, "cross"));



    // Indices 96 to 111, star, second copy.
    list.add(new WskxCard("b1s2","blue", 1, "star"));
    list.add(new WskxCard("b2s2","blue", 2, "star"));
    list.add(new WskxCard("b3s2","blue", 3, "star"));
    list.add(new WskxCard("b4s2","blue", 4, "star"));
    list.add(new WskxCard("g1s2","green", 1, "star"));
    list.add(new WskxCard("g2s2","green", 2, "star"));
    list.add(new WskxCard("g3s2","green", 3, "star"));
    list.add(new WskxCard("g4s2","green", 4, "star"));
    list.add(new WskxCard("r1s2","red", 1, "star"));
    list.add(new WskxCard("r2s2","red", 2, "star"));
    list.add(new WskxCard("r3s2","red", 3, "star"));
    list.add(new WskxCard("r4s2","red", 4, "star"));
    list.add(new WskxCard("y1s2","yellow", 1, "star"));
    list.add(new WskxCard("y2s2","yellow", 2, "star"));
    list.add(new WskxCard("y3s2","yellow", 3, "star"));
    list.add(new WskxCard("y4s2","yellow", 4, "star"));


    // Indices 112 to 127, point; the last card, y4p2, sits at index 127.
    list.add(new WskxCard("b1p2","blue", 1, "point"));
    list.add(new WskxCard("b2p2","blue", 2, "point"));
    list.add(new WskxCard("b3p2","blue", 3, "point"));
    list.add(new WskxCard("b4p2","blue", 4, "point"));
    list.add(new WskxCard("g1p2","green", 1, "point"));
    list.add(new WskxCard("g2p2","green", 2, "point"));
    list.add(new WskxCard("g3p2","green", 3, "point"));
    list.add(new WskxCard("g4p2","green", 4, "point"));
    list.add(new WskxCard("r1p2","red", 1, "point"));
    list.add(new WskxCard("r2p2","red", 2, "point"));
    list.add(new WskxCard("r3p2","red", 3, "point"));
    list.add(new WskxCard("r4p2","red", 4, "point"));
    list.add(new WskxCard("y1p2","yellow", 1, "point"));
    list.add(new WskxCard("y2p2","yellow", 2, "point"));
    list.add(new WskxCard("y3p2","yellow", 3, "point"));
    list.add(new WskxCard("y4p2","yellow", 4, "point"));

    // Returns the mutable list itself, whose size is always 128.
    return list;
  }
}
