package com.sellavik.model;

/**
 * The answer shape every API call shares: error=true means the request was refused, and message
 * says why (or confirms success).
 */
public class BaseModel {

    protected boolean error;
    protected String message;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
