/*
 * Unchecked exception built from a message alone; it needs no throws declaration.
 */
package com.talrovia.patient.retrofit.exception;

public class OperationLogoutException extends RuntimeException
{

    public OperationLogoutException(String msg)
    {
        super(msg);
    }
}
