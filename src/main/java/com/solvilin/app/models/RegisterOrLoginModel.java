package com.solvilin.app.models;

/**
 * Answer of RegisterOrLogin. The app only logs the response, so no field of it is mapped.
 */
public class RegisterOrLoginModel {

}
