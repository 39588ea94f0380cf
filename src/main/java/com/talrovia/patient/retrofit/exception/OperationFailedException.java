/*
 * Unchecked exception that holds just a message and needs no throws clause.
 */
package com.talrovia.patient.retrofit.exception;

public class OperationFailedException extends RuntimeException
{

    public OperationFailedException(String msg)
    {
        super(msg);
    }
}
