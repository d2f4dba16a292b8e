/*
 * Gives the rest of the app static read and write access to a SQLite file named quexin.db, which
 * ships in the APK assets and is copied into the app's databases directory the first time
 * openDatabase finds it absent. Every static helper follows the same path: build a DbHelper, call
 * openDatabase with App's context, run one to three queries or updates, map each cursor row into a
 * DataModel or JishuModel by column name, then close the cursors and the connection. No connection
 * or result is kept between calls, so each call reopens the file and reads its current rows. The
 * collect, history and year columns are the shared state: the update helpers write them, and the
 * collected and history queries filter and sort on them.
 */
package com.elnodor.thai.leight.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.entity.DataModel;
import com.elnodor.thai.leight.entity.JishuModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Static helpers over the bundled SQLite database. yingshimodel, dianyingmodel and datamodel rows
 * are all mapped into DataModel, and fenjimodel rows into JishuModel. Each helper opens the
 * database again through a new DbHelper, using the application context from App, and closes it
 * and its cursors before returning.
 */
public class DbHelper {

    // Opens the app database, copying it from the assets on first use.
    public SQLiteDatabase openDatabase(Context context){
        // The directory is built by hand from the package name rather than asked of the Context.
        // For a package a.b it becomes /data/data/a.b/databases, and the database file is
        // quexin.db inside it.
        String pathStr = "/data/data/" + context.getPackageName() + "/databases";
        String databaseFilename = pathStr + "/quexin.db";

        File file = new File(databaseFilename);
        // An existing file is opened as it is and never compared with the asset. Once it has been
        // copied, the on-device file, with every collect and history change written to it, is what
        // all later calls read; a different asset in a later build is not picked up by this check.
        if(file.exists()){
            Log.i("test","存在数据库");
            // A null factory makes SQLite use its default cursor factory. The caller owns the
            // returned connection and must close it, as every helper below does after reading its
            // cursors.
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        File pathFile = new File(pathStr);

        Log.i("test", "pathStr="+pathFile);

        // mkdir creates only the last path segment and also returns false when the directory
        // already exists, so the failure message alone does not stop the copy. If the directory
        // really is missing, the FileOutputStream below throws and the catch block handles it.
        String message = pathFile.mkdir()?"创建成功":"创建失败";
        Log.i("test", message);
        try {
            InputStream stream = context.getAssets().open("quexin.db");

            Log.i("test",stream+"");

            FileOutputStream fos = new FileOutputStream(file);
            // The asset is copied in 1024-byte chunks. read returns -1 at the end of the asset,
            // which ends the loop. Each write passes count, so a final partial chunk writes only
            // the bytes actually read and not stale bytes left in the buffer from the previous
            // chunk.
            int count = 0;
            byte[] buffer = new byte[1024];

            while ((count = stream.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            // Flushing and closing the output before the recursive call puts the whole file on
            // disk before SQLite opens it.
            fos.flush();

            fos.close();
            stream.close();

            // The recursive call now finds the copied file and returns through the exists branch,
            // so after a successful copy the recursion goes only one level deep.
            return openDatabase(context);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Writes the collect flag and then overwrites year with lastSeen for one dianyingmodel row.
     * year serves as the sort key: getCollectedMovies and getHistoryItems order by year desc, so
     * the row written with the greatest lastSeen value comes first. Values are bound as strings,
     * so collect 1 and id 42 are sent as "1" and "42". An id that matches no row changes nothing
     * and raises no error.
     */
    public static void updateMovieCollect(long id,int collect,String lastSeen){
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        // The two UPDATE statements run one after the other with no transaction opened around
        // them, so each one is committed on its own.
        db.execSQL("UPDATE dianyingmodel SET collect=? WHERE id=?", new String[]{""+collect,""+id});
        db.execSQL("UPDATE dianyingmodel SET year=? WHERE id=?", new String[]{lastSeen,""+id});
        db.close();
    }


    /**
     * Same two-step write as updateMovieCollect, but for the history flag. Both helpers write the
     * same year column, so marking a movie as seen also moves it in the collected list order, and
     * collecting it moves it in the history order.
     */
    public static void updateMovieHistory(long id,int history,String lastSeen){
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        db.execSQL("UPDATE dianyingmodel SET history=? WHERE id=?", new String[]{""+history,""+id});
        db.execSQL("UPDATE dianyingmodel SET year=? WHERE id=?", new String[]{lastSeen,""+id});
        db.close();
    }


    /**
     * datamodel counterpart of updateMovieCollect. These rows are read back by getCollectedShows
     * and getHistoryItems, which both sort by the year value written here.
     */
    public static void updateDataCollect(long id,int collect,String lastSeen){
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        db.execSQL("UPDATE datamodel SET collect=? WHERE id=?", new String[]{""+collect,""+id});
        db.execSQL("UPDATE datamodel SET year=? WHERE id=?", new String[]{lastSeen,""+id});
        db.close();
    }
    /**
     * History flag for one datamodel row. As in every update helper, the row's earlier year value
     * is replaced by lastSeen on the first call.
     */
    public static void updateDataHistory(long id,int history,String lastSeen){
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        db.execSQL("UPDATE datamodel SET history=? WHERE id=?", new String[]{""+history,""+id});
        db.execSQL("UPDATE datamodel SET year=? WHERE id=?", new String[]{lastSeen,""+id});
        db.close();
    }

    /**
     * Collect flag for one yingshimodel row. getCollectedShows reads these rows back first and
     * sorts them by the lastSeen value written into year.
     */
    public static void updateShowCollect(long id,int collect,String lastSeen){
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        db.execSQL("UPDATE yingshimodel SET collect=? WHERE id=?", new String[]{""+collect,""+id});
        db.execSQL("UPDATE yingshimodel SET year=? WHERE id=?", new String[]{lastSeen,""+id});
        db.close();
    }
    /**
     * History flag for one yingshimodel row, with the same year overwrite, so getHistoryItems
     * lists the most recent lastSeen first within the yingshimodel group.
     */
    public static void updateShowHistory(long id,int history,String lastSeen){
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        db.execSQL("UPDATE yingshimodel SET history=? WHERE id=?", new String[]{""+history,""+id});
        db.execSQL("UPDATE yingshimodel SET year=? WHERE id=?", new String[]{lastSeen,""+id});
        db.close();
    }

    /**
     * Runs the same substring match on the title column of all three tables and concatenates the
     * hits: all yingshimodel matches first, then dianyingmodel, then datamodel. Within each group
     * the order is whatever SQLite returns, since there is no ORDER BY. With search "ab" the
     * pattern is "%ab%", which matches "abc" and "cab". An empty string gives "%%", which matches
     * every non-null title. A null argument becomes the literal text "%null%" through string
     * concatenation. Percent and underscore inside search keep their LIKE wildcard meaning.
     */
    public static ArrayList<DataModel> searchByTitle(String search){

        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        // All three cursors are opened before any of them is read, so the connection holds three
        // result sets at once until the closes at the end of the method.
        Cursor c = db.rawQuery("select * from yingshimodel where title like ?", new String[]{"%" + search + "%"});
        Cursor c1 = db.rawQuery("select * from dianyingmodel where title like ?", new String[]{"%" + search + "%"});
        Cursor c3 = db.rawQuery("select * from datamodel where title like ?", new String[]{"%" + search + "%"});

        ArrayList<DataModel> models = new ArrayList<>();

        // moveToFirst returns false on an empty result, and that skips the do-while. Without the
        // check, the first getString would run against a cursor that has no current row.
        if (c.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                // Columns are looked up by name on every row. yingshimodel calls its picture
                // column image, whereas datamodel calls it img, so each table's loop must use its
                // own name.
                model.setTitle(c.getString(c.getColumnIndex("title")));
                model.setImg(c.getString(c.getColumnIndex("image")));
                model.setContent(c.getString(c.getColumnIndex("content")));
                model.setBianju(c.getString(c.getColumnIndex("bianju")));
                model.setCount(c.getString(c.getColumnIndex("count")));
                model.setDaoyan(c.getString(c.getColumnIndex("daoyan")));
                model.setMiaoshu(c.getString(c.getColumnIndex("miaoshu")));
                model.setId(c.getInt(c.getColumnIndex("id")));
                model.setScore(c.getString(c.getColumnIndex("score")));
                model.setSysid(c.getString(c.getColumnIndex("sysid")));
                model.setYear(c.getString(c.getColumnIndex("year")));
                model.setType(c.getString(c.getColumnIndex("type")));
                model.setZhuyan(c.getString(c.getColumnIndex("zhuyan")));
                model.setIsCollect(c.getInt(c.getColumnIndex("collect")));
                model.setHistory(c.getInt(c.getColumnIndex("history")));
                model.setClassify(c.getInt(c.getColumnIndex("classify")));
                models.add(model);

            } while (c.moveToNext());
        }
        // dianyingmodel has the same columns as yingshimodel, so the mapping is the same. Only the
        // order of the score and sysid setters differs, and that has no effect on the result.
        if (c1.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.setTitle(c1.getString(c1.getColumnIndex("title")));
                model.setImg(c1.getString(c1.getColumnIndex("image")));
                model.setContent(c1.getString(c1.getColumnIndex("content")));
                model.setBianju(c1.getString(c1.getColumnIndex("bianju")));
                model.setCount(c1.getString(c1.getColumnIndex("count")));
                model.setDaoyan(c1.getString(c1.getColumnIndex("daoyan")));
                model.setMiaoshu(c1.getString(c1.getColumnIndex("miaoshu")));
                model.setId(c1.getInt(c1.getColumnIndex("id")));
                model.setSysid(c1.getString(c1.getColumnIndex("sysid")));
                model.setScore(c1.getString(c1.getColumnIndex("score")));
                model.setYear(c1.getString(c1.getColumnIndex("year")));
                model.setType(c1.getString(c1.getColumnIndex("type")));
                model.setZhuyan(c1.getString(c1.getColumnIndex("zhuyan")));
                model.setIsCollect(c1.getInt(c1.getColumnIndex("collect")));
                model.setHistory(c1.getInt(c1.getColumnIndex("history")));
                model.setClassify(c1.getInt(c1.getColumnIndex("classify")));

                models.add(model);

            } while (c1.moveToNext());
        }
        // datamodel rows have no bianju, count, daoyan, sysid or zhuyan columns. Those DataModel
        // fields are never set for these entries and keep the defaults a new DataModel has.
        if (c3.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.setTitle(c3.getString(c3.getColumnIndex("title")));
                model.setImg(c3.getString(c3.getColumnIndex("img")));
                model.setContent(c3.getString(c3.getColumnIndex("content")));
                model.setMiaoshu(c3.getString(c3.getColumnIndex("miaoshu")));
                model.setId(c3.getInt(c3.getColumnIndex("id")));
                model.setScore(c3.getString(c3.getColumnIndex("score")));
                model.setYear(c3.getString(c3.getColumnIndex("year")));
                model.setType(c3.getString(c3.getColumnIndex("type")));
                model.setIsCollect(c3.getInt(c3.getColumnIndex("collect")));
                model.setHistory(c3.getInt(c3.getColumnIndex("history")));
                model.setClassify(c3.getInt(c3.getColumnIndex("classify")));
                models.add(model);

            } while (c3.moveToNext());
        }

        // The cursors are closed before the connection that produced them, and the list is built
        // fully before any close, so the returned models do not depend on the closed cursors.
        c.close();
        c1.close();
        c3.close();
        db.close();
        return models;
    }

    /**
     * Collects rows whose history column equals isHistory from all three tables, binding the int
     * as its decimal string, so 1 becomes "1". Each table is sorted by year desc on its own, and
     * the three sorted groups are appended one after another. The result is yingshimodel rows
     * newest first, then dianyingmodel rows, then datamodel rows, not one list sorted across all
     * sources. Because the update helpers store lastSeen in year, the order follows lastSeen as
     * SQLite compares the stored values.
     */
    public static ArrayList<DataModel> getHistoryItems(int isHistory){

        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        Cursor c = db.rawQuery("select * from yingshimodel where history=? order by year desc", new String[]{"" + isHistory});
        Cursor c1 = db.rawQuery("select * from dianyingmodel where history=? order by year desc", new String[]{"" + isHistory});
        Cursor c3 = db.rawQuery("select * from datamodel where history=? order by year desc", new String[]{"" + isHistory});

        ArrayList<DataModel> models = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.setTitle(c.getString(c.getColumnIndex("title")));
                model.setImg(c.getString(c.getColumnIndex("image")));
                model.setContent(c.getString(c.getColumnIndex("content")));
                model.setBianju(c.getString(c.getColumnIndex("bianju")));
                model.setCount(c.getString(c.getColumnIndex("count")));
                model.setDaoyan(c.getString(c.getColumnIndex("daoyan")));
                model.setMiaoshu(c.getString(c.getColumnIndex("miaoshu")));
                model.setId(c.getInt(c.getColumnIndex("id")));
                model.setScore(c.getString(c.getColumnIndex("score")));
                model.setSysid(c.getString(c.getColumnIndex("sysid")));
                model.setYear(c.getString(c.getColumnIndex("year")));
                model.setType(c.getString(c.getColumnIndex("type")));
                model.setZhuyan(c.getString(c.getColumnIndex("zhuyan")));
                model.setIsCollect(c.getInt(c.getColumnIndex("collect")));
                model.setHistory(c.getInt(c.getColumnIndex("history")));
                model.setClassify(c.getInt(c.getColumnIndex("classify")));
                models.add(model);

            } while (c.moveToNext());
        }
        // The dianyingmodel block has its own year desc ordering. Its first row can therefore
        // carry a greater year than the last yingshimodel row above it.
        if (c1.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.setTitle(c1.getString(c1.getColumnIndex("title")));
                model.setImg(c1.getString(c1.getColumnIndex("image")));
                model.setContent(c1.getString(c1.getColumnIndex("content")));
                model.setBianju(c1.getString(c1.getColumnIndex("bianju")));
                model.setCount(c1.getString(c1.getColumnIndex("count")));
                model.setDaoyan(c1.getString(c1.getColumnIndex("daoyan")));
                model.setMiaoshu(c1.getString(c1.getColumnIndex("miaoshu")));
                model.setId(c1.getInt(c1.getColumnIndex("id")));
                model.setScore(c1.getString(c1.getColumnIndex("score")));
                model.setSysid(c1.getString(c1.getColumnIndex("sysid")));
                model.setYear(c1.getString(c1.getColumnIndex("year")));
                model.setType(c1.getString(c1.getColumnIndex("type")));
                model.setZhuyan(c1.getString(c1.getColumnIndex("zhuyan")));
                model.setIsCollect(c1.getInt(c1.getColumnIndex("collect")));
                model.setHistory(c1.getInt(c1.getColumnIndex("history")));
                model.setClassify(c1.getInt(c1.getColumnIndex("classify")));
                models.add(model);

            } while (c1.moveToNext());
        }
        // Same img column name and reduced column set as the datamodel block in searchByTitle.
        if (c3.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.setTitle(c3.getString(c3.getColumnIndex("title")));
                model.setImg(c3.getString(c3.getColumnIndex("img")));
                model.setContent(c3.getString(c3.getColumnIndex("content")));
                model.setMiaoshu(c3.getString(c3.getColumnIndex("miaoshu")));
                model.setId(c3.getInt(c3.getColumnIndex("id")));
                model.setScore(c3.getString(c3.getColumnIndex("score")));
                model.setYear(c3.getString(c3.getColumnIndex("year")));
                model.setType(c3.getString(c3.getColumnIndex("type")));
                model.setIsCollect(c3.getInt(c3.getColumnIndex("collect")));
                model.setHistory(c3.getInt(c3.getColumnIndex("history")));
                model.setClassify(c3.getInt(c3.getColumnIndex("classify")));
                models.add(model);

            } while (c3.moveToNext());
        }
        // All three cursors are closed before the connection, as in searchByTitle.
        c.close();
        c1.close();
        c3.close();
        db.close();
        return models;
    }

    /**
     * Reads every datamodel row with no filter and no ORDER BY, so the list order is whatever
     * SQLite returns. An empty table gives an empty list, not null.
     */
    public static ArrayList<DataModel> getAllData() {
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        // Null selection arguments suit a query that has no placeholders.
        Cursor c = db.rawQuery("select * from datamodel", null);

        ArrayList<DataModel> dataModels = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.setTitle(c.getString(c.getColumnIndex("title")));
                dataModel.setImg(c.getString(c.getColumnIndex("img")));
                dataModel.setContent(c.getString(c.getColumnIndex("content")));
                dataModel.setMiaoshu(c.getString(c.getColumnIndex("miaoshu")));
                dataModel.setId(c.getInt(c.getColumnIndex("id")));
                dataModel.setScore(c.getString(c.getColumnIndex("score")));
                dataModel.setYear(c.getString(c.getColumnIndex("year")));
                dataModel.setType(c.getString(c.getColumnIndex("type")));
                dataModel.setIsCollect(c.getInt(c.getColumnIndex("collect")));
                dataModel.setHistory(c.getInt(c.getColumnIndex("history")));
                dataModel.setClassify(c.getInt(c.getColumnIndex("classify")));
                dataModels.add(dataModel);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return dataModels;
    }

    /**
     * Returns collected yingshimodel rows followed by collected datamodel rows. dianyingmodel is
     * not queried here; collected movies come from getCollectedMovies. Each group is sorted by
     * year desc only within itself. Passing 0 instead of 1 selects rows whose collect is 0,
     * because the argument is compared to the column as it stands.
     */
    public static ArrayList<DataModel> getCollectedShows(int isCollected){
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        Cursor c = db.rawQuery("select * from yingshimodel where collect=? order by year desc", new String[]{"" + isCollected});
        Cursor c2 = db.rawQuery("select * from datamodel where collect=? order by year desc", new String[]{"" + isCollected});

        ArrayList<DataModel> models = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.setTitle(c.getString(c.getColumnIndex("title")));
                model.setImg(c.getString(c.getColumnIndex("image")));
                model.setContent(c.getString(c.getColumnIndex("content")));
                model.setBianju(c.getString(c.getColumnIndex("bianju")));
                model.setCount(c.getString(c.getColumnIndex("count")));
                model.setDaoyan(c.getString(c.getColumnIndex("daoyan")));
                model.setMiaoshu(c.getString(c.getColumnIndex("miaoshu")));
                model.setId(c.getInt(c.getColumnIndex("id")));
                model.setScore(c.getString(c.getColumnIndex("score")));
                model.setSysid(c.getString(c.getColumnIndex("sysid")));
                model.setYear(c.getString(c.getColumnIndex("year")));
                model.setType(c.getString(c.getColumnIndex("type")));
                model.setZhuyan(c.getString(c.getColumnIndex("zhuyan")));
                model.setIsCollect(c.getInt(c.getColumnIndex("collect")));
                model.setHistory(c.getInt(c.getColumnIndex("history")));
                model.setClassify(c.getInt(c.getColumnIndex("classify")));
                models.add(model);

            } while (c.moveToNext());
        }
        // c2 maps datamodel rows, so it uses img and skips the columns that table lacks, leaving
        // those fields at their defaults.
        if (c2.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.setTitle(c2.getString(c2.getColumnIndex("title")));
                model.setImg(c2.getString(c2.getColumnIndex("img")));
                model.setContent(c2.getString(c2.getColumnIndex("content")));
                model.setMiaoshu(c2.getString(c2.getColumnIndex("miaoshu")));
                model.setId(c2.getInt(c2.getColumnIndex("id")));
                model.setScore(c2.getString(c2.getColumnIndex("score")));
                model.setYear(c2.getString(c2.getColumnIndex("year")));
                model.setType(c2.getString(c2.getColumnIndex("type")));
                model.setIsCollect(c2.getInt(c2.getColumnIndex("collect")));
                model.setHistory(c2.getInt(c2.getColumnIndex("history")));
                model.setClassify(c2.getInt(c2.getColumnIndex("classify")));
                models.add(model);

            } while (c2.moveToNext());
        }
        // Both cursors are closed before the connection, after the list is fully built.
        c.close();
        c2.close();
        db.close();
        return models;
    }


    /**
     * Substring match on datamodel.type: type "x" becomes "%x%", so a row whose type is "x,y"
     * matches both "x" and "y". An empty argument matches every row whose type is not null. Rows
     * come back unsorted.
     */
    public static ArrayList<DataModel> searchDataByType(String type) {
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        // The wildcards are added around the bound value, not written into the SQL text, so the
        // argument stays a single LIKE pattern.
        Cursor c = db.rawQuery("select * from datamodel where type like ?", new String[]{"%" + type + "%"});

            ArrayList<DataModel> dataModels = new ArrayList<>();
            if (c.moveToFirst()) {
                do {
                    DataModel dataModel = new DataModel();
                    dataModel.setTitle(c.getString(c.getColumnIndex("title")));
                    dataModel.setImg(c.getString(c.getColumnIndex("img")));
                    dataModel.setContent(c.getString(c.getColumnIndex("content")));
                    dataModel.setMiaoshu(c.getString(c.getColumnIndex("miaoshu")));
                    dataModel.setId(c.getInt(c.getColumnIndex("id")));
                    dataModel.setScore(c.getString(c.getColumnIndex("score")));
                    dataModel.setYear(c.getString(c.getColumnIndex("year")));
                    dataModel.setType(c.getString(c.getColumnIndex("type")));
                    dataModel.setIsCollect(c.getInt(c.getColumnIndex("collect")));
                    dataModel.setHistory(c.getInt(c.getColumnIndex("history")));
                    dataModel.setClassify(c.getInt(c.getColumnIndex("classify")));
                    dataModels.add(dataModel);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
            return dataModels;
    }

    /**
     * The same LIKE pattern over yingshimodel.type, mapped with the full column set, including
     * image, bianju, count, daoyan, sysid and zhuyan.
     */
    public static ArrayList<DataModel> searchShowsByType(String type) {
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        Cursor c = db.rawQuery("select * from yingshimodel where type like ?", new String[]{"%" + type + "%"});

            ArrayList<DataModel> dataModels = new ArrayList<>();
            if (c.moveToFirst()) {
                do {
                    DataModel dataModel = new DataModel();
                    dataModel.setTitle(c.getString(c.getColumnIndex("title")));
                    dataModel.setImg(c.getString(c.getColumnIndex("image")));
                    dataModel.setContent(c.getString(c.getColumnIndex("content")));
                    dataModel.setBianju(c.getString(c.getColumnIndex("bianju")));
                    dataModel.setCount(c.getString(c.getColumnIndex("count")));
                    dataModel.setScore(c.getString(c.getColumnIndex("score")));
                    dataModel.setDaoyan(c.getString(c.getColumnIndex("daoyan")));
                    dataModel.setMiaoshu(c.getString(c.getColumnIndex("miaoshu")));
                    dataModel.setId(c.getInt(c.getColumnIndex("id")));
                    dataModel.setSysid(c.getString(c.getColumnIndex("sysid")));
                    dataModel.setYear(c.getString(c.getColumnIndex("year")));
                    dataModel.setType(c.getString(c.getColumnIndex("type")));
                    dataModel.setZhuyan(c.getString(c.getColumnIndex("zhuyan")));
                    dataModel.setIsCollect(c.getInt(c.getColumnIndex("collect")));
                    dataModel.setHistory(c.getInt(c.getColumnIndex("history")));
                    dataModel.setClassify(c.getInt(c.getColumnIndex("classify")));
                    dataModels.add(dataModel);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
            return dataModels;
    }

    /**
     * The same type search over dianyingmodel. No ORDER BY is applied, and nothing here merges the
     * result with the other two type searches; a caller that needs every table must call all three
     * and join the lists.
     */
    public static ArrayList<DataModel> searchMoviesByType(String type) {
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        Cursor c = db.rawQuery("select * from dianyingmodel where type like ?", new String[]{"%" + type + "%"});

            ArrayList<DataModel> dataModels = new ArrayList<>();
            if (c.moveToFirst()) {
                do {
                    DataModel dataModel = new DataModel();
                    dataModel.setTitle(c.getString(c.getColumnIndex("title")));
                    dataModel.setImg(c.getString(c.getColumnIndex("image")));
                    dataModel.setContent(c.getString(c.getColumnIndex("content")));
                    dataModel.setBianju(c.getString(c.getColumnIndex("bianju")));
                    dataModel.setCount(c.getString(c.getColumnIndex("count")));
                    dataModel.setScore(c.getString(c.getColumnIndex("score")));
                    dataModel.setDaoyan(c.getString(c.getColumnIndex("daoyan")));
                    dataModel.setMiaoshu(c.getString(c.getColumnIndex("miaoshu")));
                    dataModel.setId(c.getInt(c.getColumnIndex("id")));
                    dataModel.setSysid(c.getString(c.getColumnIndex("sysid")));
                    dataModel.setYear(c.getString(c.getColumnIndex("year")));
                    dataModel.setType(c.getString(c.getColumnIndex("type")));
                    dataModel.setZhuyan(c.getString(c.getColumnIndex("zhuyan")));
                    dataModel.setIsCollect(c.getInt(c.getColumnIndex("collect")));
                    dataModel.setHistory(c.getInt(c.getColumnIndex("history")));
                    dataModel.setClassify(c.getInt(c.getColumnIndex("classify")));
                    dataModels.add(dataModel);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
            return dataModels;
    }

    /**
     * dianyingmodel-only counterpart of the yingshimodel part of getCollectedShows, ordered by
     * year desc. updateMovieCollect and updateMovieHistory both overwrite that column with their
     * lastSeen argument, so the movie touched most recently by either helper comes first.
     */
    public static ArrayList<DataModel> getCollectedMovies(int isCollected){
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        Cursor c = db.rawQuery("select * from dianyingmodel where collect=? order by year desc", new String[]{"" + isCollected});

            ArrayList<DataModel> models = new ArrayList<>();
            if (c.moveToFirst()) {
                do {
                    DataModel model = new DataModel();
                    model.setTitle(c.getString(c.getColumnIndex("title")));
                    model.setImg(c.getString(c.getColumnIndex("image")));
                    model.setContent(c.getString(c.getColumnIndex("content")));
                    model.setBianju(c.getString(c.getColumnIndex("bianju")));
                    model.setCount(c.getString(c.getColumnIndex("count")));
                    model.setDaoyan(c.getString(c.getColumnIndex("daoyan")));
                    model.setMiaoshu(c.getString(c.getColumnIndex("miaoshu")));
                    model.setId(c.getInt(c.getColumnIndex("id")));
                    model.setScore(c.getString(c.getColumnIndex("score")));
                    model.setSysid(c.getString(c.getColumnIndex("sysid")));
                    model.setYear(c.getString(c.getColumnIndex("year")));
                    model.setType(c.getString(c.getColumnIndex("type")));
                    model.setZhuyan(c.getString(c.getColumnIndex("zhuyan")));
                    model.setIsCollect(c.getInt(c.getColumnIndex("collect")));
                    model.setHistory(c.getInt(c.getColumnIndex("history")));
                    model.setClassify(c.getInt(c.getColumnIndex("classify")));
                    models.add(model);

                } while (c.moveToNext());


            }

            // The cursor is closed before the connection, once every row has been copied into the
            // list.
            c.close();
            db.close();
            return models;
    }



    /**
     * Loads the fenjimodel rows whose parentid equals id; id is bound as a string. There is no
     * ORDER BY, so the episode order is whatever SQLite returns. Only title, content, parentid and
     * id are mapped into each JishuModel. A parent with no matching rows gives an empty list.
     */
    public static ArrayList<JishuModel> getEpisodes(String id){
        SQLiteDatabase db = new DbHelper().openDatabase(App.getContext());
        Cursor c = db.rawQuery("select * from fenjimodel where parentid =?", new String[]{id});

        ArrayList<JishuModel> models = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                JishuModel model = new JishuModel();
                model.setTitle(c.getString(c.getColumnIndex("title")));
                model.setContent(c.getString(c.getColumnIndex("content")));
                model.setParentid(c.getString(c.getColumnIndex("parentid")));
                model.setId(c.getInt(c.getColumnIndex("id")));
                models.add(model);

            } while (c.moveToNext());


        }

        // The cursor is closed before the connection, and the list is returned after both are
        // closed because it holds only copied values.
        c.close();
        db.close();
        return models;

    }




}
