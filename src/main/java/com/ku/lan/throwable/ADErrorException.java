/*
 * A checked exception that carries only a message string.
 */
package com.ku.lan.throwable;

public class ADErrorException extends Exception{
  public ADErrorException(String msg){
    super(msg);
  }
}
