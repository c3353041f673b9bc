/*
 * Indexes a list of Genre entries by numeric type, keeping the HTML content of the first entry of
 * types 1, 2, 3, 6 and 7 in separate fields. The constructor computes all five once. After that,
 * only removeType keeps the fields and the list in step, by dropping the first matching entry and
 * clearing the matching field. The list is the caller's own reference, so changes made through
 * getGenres or by the caller do not update the five fields.
 */
package com.obratia.core.data;

import java.io.Serializable;
import java.util.List;

public class Categories implements Serializable {
    private static final long serialVersionUID = 7143559924038578461L;
    private List<Genre> genres;
    private String typeOne = "";
    private String typeTwo = "";
    private String typeThree = "";
    private String typeSix = "";
    private String typeSeven = "";

    /**
     * Each type takes the content of its first match in list order, or an empty string if none
     * matches. For example, types [2, 1, 2] give typeOne from the second entry and typeTwo from
     * the first. Other types live only in the list. A null list throws when the stream opens.
     */
    public Categories(List<Genre> genres) {
        this.genres = genres;
        typeOne = genres.stream().filter(Categories::isTypeOne).map(Categories::codeOfTypeOne).findFirst().orElse("");
        typeTwo = genres.stream().filter(Categories::isTypeTwo).map(Categories::codeOfTypeTwo).findFirst().orElse("");
        typeThree = genres.stream().filter(Categories::isTypeThree).map(Categories::codeOfTypeThree).findFirst().orElse("");
        typeSix = genres.stream().filter(Categories::isTypeSix).map(Categories::codeOfTypeSix).findFirst().orElse("");
        typeSeven = genres.stream().filter(Categories::isTypeSeven).map(Categories::codeOfTypeSeven).findFirst().orElse("");
    }

    private static String codeOfTypeSix(Genre x) {
        return x.getHtmlContent();
    }

    private static boolean isTypeSeven(Genre x) {
        return x.getType() == 7;
    }

    private static String codeOfTypeSeven(Genre x) {
        return x.getHtmlContent();
    }

    private static boolean hasType(int type, Genre x) {
        return x.getType() == type;
    }

    private static boolean isTypeOne(Genre x) {
        return x.getType() == 1;
    }

    private static String codeOfTypeOne(Genre x) {
        return x.getHtmlContent();
    }

    private static boolean isTypeTwo(Genre x) {
        return x.getType() == 2;
    }

    private static String codeOfTypeTwo(Genre x) {
        return x.getHtmlContent();
    }

    private static boolean isTypeThree(Genre x) {
        return x.getType() == 3;
    }

    private static String codeOfTypeThree(Genre x) {
        return x.getHtmlContent();
    }

    private static boolean isTypeSix(Genre x) {
        return x.getType() == 6;
    }

    /**
     * Removes only the first genre of that type and sets the field to null, not back to an empty
     * string. An unlisted type such as 4 still loses its entry but changes no field. A type with
     * no entry returns early. The list must be mutable.
     */
    public void removeType(int type) {
        Genre item = genres.stream().filter(x -> hasType(type, x)).findFirst().orElse(null);
        if (item == null) return;
        genres.remove(item);
        switch (type) {
            case 1:
                setTypeOne(null);
                break;
            case 2:
                setTypeTwo(null);
                break;
            case 3:
                setTypeThree(null);
                break;
            case 6:
                setTypeSix(null);
                break;
            case 7:
                setTypeSeven(null);
                break;
        }
    }

    public void setTypeOne(String typeOne) {
        this.typeOne = typeOne;
    }

    public void setTypeTwo(String typeTwo) {
        this.typeTwo = typeTwo;
    }

    public void setTypeSeven(String typeSeven) {
        this.typeSeven = typeSeven;
    }

    public void setTypeThree(String typeThree) {
        this.typeThree = typeThree;
    }

    public void setTypeSix(String typeSix) {
        this.typeSix = typeSix;
    }

    public String getTypeOne() {
        return typeOne;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public String getTypeTwo() {
        return typeTwo;
    }

    public String getTypeSeven() {
        return typeSeven;
    }

    public String getTypeThree() {
        return typeThree;
    }

    public String getTypeSix() {
        return typeSix;
    }
}
