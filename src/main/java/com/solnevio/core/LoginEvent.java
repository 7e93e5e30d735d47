/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.solnevio.core;

public class LoginEvent {
}
