/*
 * Callback pair reporting a request's data or its failure, tagged by id.
 */
package com.sellavik.rest;

public interface ApiHitLisner {

    void Success(String apiId,Object datat);
    void FailerData(String apiId,Object data,Throwable t);

}
