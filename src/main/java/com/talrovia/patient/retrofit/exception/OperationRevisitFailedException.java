/*
 * Unchecked exception built from a message; callers may throw it undeclared.
 */
package com.talrovia.patient.retrofit.exception;

public class OperationRevisitFailedException extends RuntimeException
{

    public OperationRevisitFailedException(String msg)
    {
        super(msg);
    }
}
