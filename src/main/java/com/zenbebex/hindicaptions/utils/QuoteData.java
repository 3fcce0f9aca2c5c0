/*
 * Builds the fixed category lists and the color palette that the app's category screens can draw
 * from. Each method creates a new ArrayList on every call and fills it in a set order, so a caller
 * may change its copy without touching later results. Every CategoryModal gets four strings in the
 * same positions: a leading text that is either the literal "url" or an escaped character string,
 * a hex color, a display label, and a lowercase hyphenated slug.
 */
package com.zenbebex.hindicaptions.utils;

import com.zenbebex.hindicaptions.model.CategoryModal;

import java.util.ArrayList;
import java.util.List;

public class QuoteData {

    /**
     * Returns 32 entries in insertion order; every first argument is "url" and every label ends in
     * a space, which a caller must trim if it compares labels as text.
     */
    public static List<CategoryModal> getEnglishCAptionModelList()
    {
        List<CategoryModal> englishcategorylist = new ArrayList<>();
        // The fourth argument is the label lower-cased without its trailing space, keeping any
        // hyphen, as in "Single-life " to "single-life".
        englishcategorylist.add(new CategoryModal("url", "#683674", "Motivation ","motivation"));
        englishcategorylist.add(new CategoryModal("url", "#ba3434", "Love ","love"));
        // Colors are not unique here: #ba3434 is shared with Love above, just as #FF69B4, #4b1404
        // and #448AFF are each shared by two entries further down.
        englishcategorylist.add(new CategoryModal("url", "#ba3434", "Birthday ","birthday"));
        englishcategorylist.add(new CategoryModal("url", "#ff5732", "Breakup ","breakup"));
        englishcategorylist.add(new CategoryModal("url", "#896f72", "Hate ","hate"));
        englishcategorylist.add(new CategoryModal("url", "#964793", "Relationship ","relationship"));
        englishcategorylist.add(new CategoryModal("url", "#9af2ff", "Friend ","friend"));
        englishcategorylist.add(new CategoryModal("url", "#270404", "attitude ","attitude"));
        englishcategorylist.add(new CategoryModal("url", "#FF69B4", "Valentine ","valentine"));
        englishcategorylist.add(new CategoryModal("url", "#FF69B4", "Single-life ","single-life"));
        englishcategorylist.add(new CategoryModal("url", "#0d0d0d", "Joker ","joker"));
        englishcategorylist.add(new CategoryModal("url", "#183a23", "Sad ","sad"));


        englishcategorylist.add(new CategoryModal("url", "#EA4630", "Christmas ","christmas"));
        englishcategorylist.add(new CategoryModal("url", "#a92f4e", "New-year ","new-year"));
        englishcategorylist.add(new CategoryModal("url", "#4b1404", "Food ","food"));
        englishcategorylist.add(new CategoryModal("url", "#310b0b", "Bike ","bike"));
        englishcategorylist.add(new CategoryModal("url", "#cc5d3b", "Beer ","beer"));
        // Brother reuses Food's #4b1404, so color alone cannot tell these two entries apart.
        englishcategorylist.add(new CategoryModal("url", "#4b1404", "Brother ","brother"));
        englishcategorylist.add(new CategoryModal("url", "#c30101", "Sister ","sister"));
        englishcategorylist.add(new CategoryModal("url", "#535353", "Collage ","collage"));
        englishcategorylist.add(new CategoryModal("url", "#651210", "Coffee ","coffee"));
        englishcategorylist.add(new CategoryModal("url", "#0d0a0a", "Depression ","depression"));
        englishcategorylist.add(new CategoryModal("url", "#00008b", "Nature ","nature"));

        englishcategorylist.add(new CategoryModal("url", "#cb2610", "Flower ","flower"));
        englishcategorylist.add(new CategoryModal("url", "#00dae3", "Morning ","morning"));
        englishcategorylist.add(new CategoryModal("url", "#923232", "Evening ","evening"));


        englishcategorylist.add(new CategoryModal("url", "#ff007f", "Wedding ","wedding"));
        englishcategorylist.add(new CategoryModal("url", "#448AFF", "Business ","business"));
        englishcategorylist.add(new CategoryModal("url", "#448AFF", "Books ","books"));

        // These three entries end the list, so Wife sits at index 31.
        englishcategorylist.add(new CategoryModal("url", "#3b5998", "Facebook ","facebook"));
        englishcategorylist.add(new CategoryModal("url", "#1da1f2", "Twitter ","twitter"));
        englishcategorylist.add(new CategoryModal("url", "#ba0001", "Wife ","wife"));

        return englishcategorylist;
    }

    /**
     * Returns 13 entries whose labels, unlike the other lists, carry no trailing space and whose
     * slugs all end in "-shyari".
     */
    public static  List<CategoryModal> getHindiShyariModal()
    {
        List<CategoryModal> shyariModal = new ArrayList<>();
        // #9FA0C3, #454555 and #AAAABC appear at indices 0 to 2 and again at 5 to 7, and #9FA0C3
        // once more at 10, so color does not identify an entry.
        shyariModal.add(new CategoryModal("url", "#9FA0C3", "Bewafa Shyari","bewafa-shyari"));
        shyariModal.add(new CategoryModal("url", "#454555", "Birthday Shyari","birthday-shyari"));
        shyariModal.add(new CategoryModal("url", "#AAAABC", "Diwali Shyari","diwali-shyari"));
        shyariModal.add(new CategoryModal("url", "#C79797", "Dosti Shyari","dosti-shyari"));
        shyariModal.add(new CategoryModal("url", "#FFD17C", "Funny Shyari","funny-shyari"));
        shyariModal.add(new CategoryModal("url", "#9FA0C3", "Gham Shyari","gham-shyari"));
        shyariModal.add(new CategoryModal("url", "#454555", "Ishq Shyari","ishq-shyari"));

        shyariModal.add(new CategoryModal("url", "#AAAABC", "Mohobat Shyari","mohobat-shyari"));
        shyariModal.add(new CategoryModal("url", "#B1A180", "Patriotic Shyari","patriotic-shyari"));
        shyariModal.add(new CategoryModal("url", "#7C6E4F", "Prem Shyari","prem-shyari"));
        shyariModal.add(new CategoryModal("url", "#9FA0C3", "Pyar Shyari","pyar-shyari"));
        shyariModal.add(new CategoryModal("url", "#CA996A", "Romantic Shyari","romantic-shyari"));
        shyariModal.add(new CategoryModal("url", "#00B4C0", "Shrabi Shyari","shrabi-shyari"));

        return shyariModal;

    }
    /**
     * Returns 34 entries that all use #9FA0C3, so here the first argument and label, not the
     * color, differ between entries; slugs end in "-status".
     */
    public static  List<CategoryModal> getHindiCaptionCategoryModal()
    {
        List<CategoryModal> captionmodal = new ArrayList<>();
        captionmodal.add(new CategoryModal("\uD83E\uDDD3", "#9FA0C3", "Age ","age-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDE0E \uD83D\uDE0F \uD83D\uDCAA", "#9FA0C3", "Attitude ","attitude-status"));
        captionmodal.add(new CategoryModal("\uD83E\uDD13", "#9FA0C3", "Behaviour ","behaviour-status"));
        // length() on these strings counts UTF-16 units, so one escaped pair adds 2, not 1.
        captionmodal.add(new CategoryModal("\uD83D\uDC68\u200D❤️\u200D\uD83D\uDC68", "#9FA0C3", "Bewafa ","bewafa-status"));
        captionmodal.add(new CategoryModal("\uD83E\uDD73\uD83E\uDD29\uD83C\uDF82\uD83C\uDF89", "#9FA0C3", "Birthday ","birthday-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDC94 \uD83D\uDE22", "#9FA0C3", "Breakup ","breakup-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDC94", "#9FA0C3", "broken ","broken-status"));
        captionmodal.add(new CategoryModal("\uD83C\uDF85\uD83C\uDF84", "#9FA0C3", "Christmas ","christmas-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDE29", "#9FA0C3", "Dard ","dard-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDE0F", "#9FA0C3", "Dekhpagli ","dekhpagli-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDC6A", "#9FA0C3", "Family ","family-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDC68\u200D\uD83D\uDC66", "#9FA0C3", "Father ","father-status"));
        captionmodal.add(new CategoryModal("\uD83C\uDF89", "#9FA0C3", "Festival ","festival-status"));

        captionmodal.add(new CategoryModal("\uD83D\uDE0E", "#9FA0C3", "Friendship ","friendship-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDE02 \uD83D\uDE02", "#9FA0C3", "Funny ","funny-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDD31", "#9FA0C3", "God ","god-status"));
        // This slug begins with a capital H, unlike every other slug in the method, so a
        // case-sensitive match must use "Happy-status" exactly.
        captionmodal.add(new CategoryModal("\uD83D\uDE0A", "#9FA0C3", "Happy ","Happy-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDE07\uD83C\uDD9A\uFE0F\uD83D\uDE08", "#9FA0C3", "Holi ","holi-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDCAA\uD83D\uDCAA", "#9FA0C3", "Inspirational ","inspirational-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDE0D\uD83D\uDE0D", "#9FA0C3", "Life ","life-status"));
        // Love and the next entry, Missisng, carry the same first argument, so only the label and
        // slug set them apart.
        captionmodal.add(new CategoryModal("\uD83D\uDC96\uD83D\uDC96", "#9FA0C3", "Love ","love-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDC96\uD83D\uDC96", "#9FA0C3", "Missisng ","missing-status"));
        captionmodal.add(new CategoryModal("\uD83C\uDF05\uD83C\uDF05", "#9FA0C3", "Morning ","morning-status"));
        captionmodal.add(new CategoryModal("\uD83E\uDD31", "#9FA0C3", "Mother ","mother-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDCAA\uD83D\uDCAA", "#9FA0C3", "Motivational ","motivational-status"));
        captionmodal.add(new CategoryModal("\uD83C\uDFB6", "#9FA0C3", "Music ","music-status"));
        // This is the only entry in this method whose first argument is the literal "url"; its
        // slug is "newyear-status" with no hyphen between the words, unlike "new-year" in the
        // English list.
        captionmodal.add(new CategoryModal("url", "#9FA0C3", "New-year ",   "newyear-status"));
        captionmodal.add(new CategoryModal("\uD83C\uDF03", "#9FA0C3", "Night ","night-status"));
        captionmodal.add(new CategoryModal("\u2728\u2728", "#9FA0C3", "Posative ","posative-status"));
        captionmodal.add(new CategoryModal("\uD83C\uDF27\uFE0F\uD83C\uDF27\uFE0F", "#9FA0C3", "Rain ","rain-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDC91", "#9FA0C3", "Relationship ","relationship-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDC98", "#9FA0C3", "Romantic ","romantic-status"));
        captionmodal.add(new CategoryModal("\uD83D\uDE1E", "#9FA0C3", "Sad ","sad-status"));
        // Success is the last entry, at index 33.
        captionmodal.add(new CategoryModal("\uD83D\uDE4C\uD83C\uDFC6\uD83E\uDD47", "#9FA0C3", "Success ","success-status"));



        return captionmodal;

    }

    /**
     * Returns 25 hex color strings with no CategoryModal attached; the value #941F41 sits at both
     * index 0 and index 6, so it appears twice.
     */
    public static List<String> getColorList()
    {
        List<String> colorlist = new ArrayList<>();
        colorlist.add("#941F41");
        colorlist.add("#822C5D");
        colorlist.add("#663A6D");
        colorlist.add("#484370");
        colorlist.add("#324867");
        colorlist.add("#2F4858");

        // The groups split by blank lines hold 6, 4, 3, 3, 6 and 3 entries, which sum to the 25
        // returned.
        colorlist.add("#941F41");
        colorlist.add("#994528");
        colorlist.add("#77863C");
        colorlist.add("#40B4A6");

        colorlist.add("#B26B76");
        colorlist.add("#4A8179");
        colorlist.add("#878222");

        colorlist.add("#C296AA");
        colorlist.add("#AD728F");
        colorlist.add("#9562B3");
        
        colorlist.add("#574144");
        colorlist.add("#885A55");
        colorlist.add("#B6775E");
        colorlist.add("#7C6A52");
        colorlist.add("#4B8178");
        colorlist.add("#897174");

        // These three close the list at indices 22 to 24.
        colorlist.add("#FF7DC6");
        colorlist.add("#9BDEAC");
        colorlist.add("#A36C87");
        return colorlist;
    }


}
