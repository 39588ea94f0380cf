/*
 * Plain two-field bean for a person row: id is a boxed Long so it can be null before the row has
 * one, and name is free text.
 */
package com.talrovia.patient.model;

/**
 * Entity of the PERSON table that DatabaseHelper migrates on a schema upgrade.
 */
public class Person {
    private Long id;
    private String name;

    public Person() {
    }

    public Person(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
