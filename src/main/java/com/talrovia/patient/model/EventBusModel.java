/*
 * Fixed once built, since there are no setters. The constructors chain: each calls the next
 * shorter one and then sets one more payload, so a five-payload event sets the code and all five
 * fields through that chain.
 */
package com.talrovia.patient.model;

/**
 * The one EventBus event of the app: a string code that subscribers switch on, plus up to five
 * payload objects whose meaning depends on the code.
 */
public class EventBusModel {
    /**
     * code is not checked and may be null, and a Java switch on a null String throws
     * NullPointerException.
     */
    private String code;
    private Object object;
    private Object secondObject;
    private Object thirdObject;
    private Object fourthObject;
    private Object fiveObject;

    /**
     * Base of the chain. Payloads that are not passed stay null, so a subscriber must null-check
     * any slot that its code does not define.
     */
    public EventBusModel(String code, Object object) {
        this.code = code;
        this.object = object;
    }

    public EventBusModel(String code, Object object, Object secondObject) {
        this(code, object);
        this.secondObject = secondObject;
    }

    public EventBusModel(String code, Object object, Object secondObject, Object thirdObject) {
        this(code, object, secondObject);
        this.thirdObject = thirdObject;
    }

    public EventBusModel(String code, Object object, Object secondObject, Object thirdObject, Object fourthObject) {
        this(code, object, secondObject, thirdObject);
        this.fourthObject = fourthObject;
    }

    /**
     * Every payload is an Object, so subscribers cast according to the code, and a wrong cast
     * fails only at runtime inside the subscriber.
     */
    public EventBusModel(String code, Object object, Object secondObject, Object thirdObject, Object fourthObject, Object fiveObject) {
        this(code, object, secondObject, thirdObject, fourthObject);
        this.fiveObject = fiveObject;
    }

    public String getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    public Object getSecondObject() {
        return secondObject;
    }

    public Object getThirdObject() {
        return thirdObject;
    }

    public Object getFourthObject() {
        return fourthObject;
    }

    public Object getFiveObject() {
        return fiveObject;
    }
}
