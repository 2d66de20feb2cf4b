package com.dralatix.core.networking.retrofit;

import java.util.ArrayList;

/**
 * A JSON-RPC request: the method name and its positional params (strings, lists of them, ...).
 */
public class QPJsonRequestBody {

    public String method;
    public ArrayList params;
}
