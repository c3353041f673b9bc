package com.obratia.networking.data;

import java.io.Serializable;

/**
 * An item listed under a genre of the genres response; the response fills none.
 */
public class GenreItem implements Serializable {
}
