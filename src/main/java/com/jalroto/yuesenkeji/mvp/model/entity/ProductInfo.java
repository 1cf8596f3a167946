/*
 * Models a three-level category tree. A top ProductInfo category holds ChildrenBean subcategories,
 * and each subcategory holds ProductListBean products. Levels refer to each other through pid and
 * id Strings, but nothing here checks that a child's pid equals its parent's id. The top level and
 * each product carry their own isSelect flag, which defaults to false. Setting one flag never
 * changes any other flag, so any propagation from a category to its products must be done by
 * callers. Lists are null until set, and they are stored and returned by reference.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class ProductInfo {
    /**
     * Package-private, so code in this package can read and write it without the accessors.
     */
    boolean isSelect;

    private String id;
    private String pid;
    private String product_cate_name;
    /**
     * Null until setChildren is called.
     */
    private List<ChildrenBean> children;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Changes only this category's flag. The flags of the child products are left as they are.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getProduct_cate_name() {
        return product_cate_name;
    }

    /**
     * Returns the stored list reference or null.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProduct_cate_name(String product_cate_name) {
        this.product_cate_name = product_cate_name;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Middle level of the tree. Unlike the levels above and below it, it has no selection flag.
     */
    public static class ChildrenBean {

        private String pid;
        private String id;
        private String product_cate_name;
        /**
         * Null until set, and shared by reference through the getter and setter.
         */
        private List<ProductListBean> product_list;

        public String getPid() {
            return pid;
        }

        public String getId() {
            return id;
        }

        public String getProduct_cate_name() {
            return product_cate_name;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProduct_cate_name(String product_cate_name) {
            this.product_cate_name = product_cate_name;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        /**
         * Implements Serializable, so instances can be written with Java serialization. All its
         * fields are Strings or a boolean. Because the class is a static nested class it holds no
         * reference to an enclosing ProductInfo, so the non-serializable outer classes are not
         * pulled into the stream.
         */
        public static class ProductListBean implements Serializable {

            private String product_cate_id;
            private String product_price;
            private String clinical_significance;
            private String price_code;
            private String report_time;
            private String id;
            private String test_method;
            private String product_name;
            /**
             * A String rather than a boolean. This class leaves the meaning of its value to
             * callers.
             */
            private String is_collect;
            /**
             * Not transient, so the selection state is written along with the other fields when
             * the object is serialized.
             */
            private boolean isSelect;

            public String getProduct_cate_id() {
                return product_cate_id;
            }

            public String getProduct_price() {
                return product_price;
            }

            public String getClinical_significance() {
                return clinical_significance;
            }

            public String getPrice_code() {
                return price_code;
            }

            public String getReport_time() {
                return report_time;
            }

            public String getId() {
                return id;
            }

            public String getTest_method() {
                return test_method;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getIs_collect() {
                return is_collect;
            }

            public void setProduct_cate_id(String product_cate_id) {
                this.product_cate_id = product_cate_id;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }

            public void setClinical_significance(String clinical_significance) {
                this.clinical_significance = clinical_significance;
            }

            public void setPrice_code(String price_code) {
                this.price_code = price_code;
            }

            public void setReport_time(String report_time) {
                this.report_time = report_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTest_method(String test_method) {
                this.test_method = test_method;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Affects this product only. It does not update any flag on the enclosing category.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
