/*
 * Local alias of org.json.JSONString that redeclares its single toJSONString method.
 */
package com.selvetra.touchen.mguard.utils.json;

public interface JSONString extends org.json.JSONString {
    
    public String toJSONString();
}
