/*
 * Static helpers that send every insert, update, query and delete through the one LiteOrm instance
 * from OrmUtils.getLiteOrm, so all of them share the same database. The query helpers build a
 * LiteOrm QueryBuilder from a column name and bound values, add ordering, LIMIT or LIKE patterns
 * as needed, and pass it to query. getUserInfo reads the User.Data table through getQueryAll and
 * returns its last row. getQueryByWhereLength and deleteDatabase are instance methods, so they
 * need a DatabaseManager object, while the rest are called on the class.
 */
package com.elritra.common.utils.ormliteenentity;

import com.elritra.common.utils.sqlite.User;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

    //插入
    public static <T> long insert(T  t) {
        return OrmUtils.getLiteOrm().save(t);
    }
    //批量插入
    public static <T> void insertAll(List<T> bean) {
        OrmUtils.getLiteOrm().save(bean);
    }

    /**
     *  ********************************* 2. 更新操作  *********************************
     */
    //更新
    public static <T> void setUpData(T user) {
        OrmUtils.getLiteOrm().update(user);
    }


    /**
     * ********************************* 3. 查询操作  *********************************
     */
    //查询所有
    public static <T> List<T> getQueryAll(Class<T>  bean) {
        return OrmUtils.getLiteOrm().query(bean);
    }
    //查询所有
    public static <T> ArrayList<T> getQueryAll2(Class<T>  bean) {
        return OrmUtils.getLiteOrm().query(bean);
    }
    //查询数据库与条件（按降序）
    public static <T> ArrayList<T> getQueryByWhere(Class<T>  bean,String key,String[] desc,String order) {
        // The key is joined into the SQL text, so it must be a real column name, and only desc is
        // bound. desc must hold exactly one value for the single placeholder. For example, key
        // "id", desc {"5"} and order "id" give WHERE id=? ORDER BY id DESC.
        QueryBuilder<T> query = new QueryBuilder<T>(bean).where(key+"=?", desc).appendOrderDescBy(order);
        return OrmUtils.getLiteOrm().query(query);
    }
    //查询数据库与条件
    public static <T> List<T> getQueryByWhere(Class<T>  bean,String key,String[] desc) {
        QueryBuilder<T> query = new QueryBuilder<T>(bean).where(key+"=?", desc);
        return OrmUtils.getLiteOrm().query(query);
    }
    //查询数据库多条件(和查询所有返回格式一样)
    public  <T> List<T> getQueryByWhereLength(Class<T>  bean, String key, String[] desc, int start, int length) {
        // limit(start, length) skips start rows and returns at most length rows. For example,
        // start 20 and length 10 gives rows 21 to 30 of the matches.
        QueryBuilder<T> query = new QueryBuilder<T>(bean).where(key+"=?", desc).limit(start, length);
        return OrmUtils.getLiteOrm().query(query);
    }
    //条件获取数据
    public static <T> List<T> getQueryByWhereId(Class<T> bean, int start, int length) {
        // This query has no WHERE clause, so it pages through the whole table in storage order.
        QueryBuilder<T> query=new QueryBuilder<T>(bean).limit(start, length);
        return OrmUtils.getLiteOrm().query(query);
    }
    //根据id查询
    public static <T> T getQueryById(Class<T> bean,int id) {
        // LiteOrm takes the id first and the class second, and looks up the row by the entity's
        // primary key.
        return OrmUtils.getLiteOrm().queryById(id,bean);
    }
    //多条件查询   or 就是“||” ，and 就是“&&”。
    public static <T> List<T>  testQueryByWhere(Class<T> bean,String key1,String key2,String desc) {
        // Only a leading % is added, so the pattern matches values that end with desc. For
        // example, "123" matches "00123" but not "1234". A row is returned if either column
        // matches.
        QueryBuilder<T> query = new QueryBuilder<T>(bean)
                .where(key1+" LIKE ?", new String[]{"%"+desc})
                .whereAppendOr()
                .where(key2+" LIKE ?", new String[]{"%"+desc});
        return OrmUtils.getLiteOrm().query(query);
    }

    /**
     * 模糊查询
     * @param desc （phone/userName）
     */
    public static <T> List<T> getVageQuery(Class<T> bean, String key, String desc) {
        // With % on both sides, any value that contains desc anywhere matches.
        QueryBuilder<T> query = new QueryBuilder<T>(bean).where(key+" LIKE ?", new String[]{"%" + desc + "%"});
        return OrmUtils.getLiteOrm().query(query);
    }

    /**
     * ********************************* 4. 删除操作  ********************************
     */
    //删除一条数据
    public static <T> void delete(T t) {
        OrmUtils.getLiteOrm().delete(t);
    }
    //删除指定类所有数据
    public static <T> void delete(Class<T> t) {
        // Passing a Class object selects this overload, which clears every row of the mapped table
        // instead of deleting one entity.
        OrmUtils.getLiteOrm().delete(t);
    }
    //删除连续内容数据
    public static <T> void deleteList(List<T> t) {
        OrmUtils.getLiteOrm().delete(t);
    }
    //删除
    public static <T> void deleteList(ArrayList<T> t) {
        // Overload resolution picks this method when the argument's static type is ArrayList. Its
        // body is the same as the List version.
        OrmUtils.getLiteOrm().delete(t);
    }

    public void deleteDatabase() {
        // This removes the whole database that LiteOrm manages, including every table, not only
        // one entity type.
        OrmUtils.getLiteOrm().deleteDatabase();
    }


    /**
     * ----------------------------------查询自己数据--------------------------------
     */

    public static User.Data getUserInfo(){
        // The last element in query order counts as the current user. A null or empty result
        // returns null, so callers must check for it.
        List<User.Data>  listUsers = getQueryAll(User.Data.class);
        if (listUsers !=null && listUsers.size()>0){
            return listUsers.get(listUsers.size() - 1);
        }else{
            return null;
        }
    }

}
