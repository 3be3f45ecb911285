// Stand-in for indexablerv's IndexableEntity: an item that IndexableLayout groups by the first
// letter (pinyin for Chinese) of its index field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin the layout computed for the index field. */
    void setFieldPinyinIndexBy(String pinyin);
}
