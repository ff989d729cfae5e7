/*
 * Contract for turning a JSON string into a list of objects of the given class.
 */
package com.evritor.community.download.volley;

import java.util.List;

public interface IParseList {
    <T> List<T> getPersons(String jsonString, Class<T> cls);
}
