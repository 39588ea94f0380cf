/*
 * Unchecked exception that carries a message only and needs no throws clause.
 */
package com.talrovia.patient.retrofit.exception;

public class SystemException extends RuntimeException
{

    public SystemException(String msg)
    {
        super(msg);
    }
}
