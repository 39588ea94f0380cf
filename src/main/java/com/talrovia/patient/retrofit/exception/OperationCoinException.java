/*
 * Unchecked exception that carries only a message; callers need not declare it.
 */
package com.talrovia.patient.retrofit.exception;

public class OperationCoinException extends RuntimeException
{

    public OperationCoinException(String msg)
    {
        super(msg);
    }
}
