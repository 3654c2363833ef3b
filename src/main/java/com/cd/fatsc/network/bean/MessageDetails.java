/*
 * Declares no fields or methods, so instances carry no data at all.
 */
package com.cd.fatsc.network.bean;

public class MessageDetails {
}
