/*
 * Unchecked exception whose only state is the message passed to the constructor.
 */
package com.talrovia.patient.retrofit.exception;

public class OperationMsgException extends RuntimeException
{

    public OperationMsgException(String msg)
    {
        super(msg);
    }
}
