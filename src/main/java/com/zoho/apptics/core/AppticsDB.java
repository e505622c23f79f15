/*
 * Declares the DAOs of the SDK's database; AppticsDB_Impl implements each getter, building the DAO
 * on its first call and returning that same instance afterwards.
 */
package com.zoho.apptics.core;

import u1.m_2;

import app.zennonix.engage.EngagementStatsDao;
import jwt.JwtDao;

/**
 * The SDK's own database, file zennonix-core.db: every SDK table lives here, apart from the app's
 * BarcodeDB.
 */
public abstract class AppticsDB extends m_2 {
    public abstract app.exceptions.ExceptionStatsDao crashDao();

    public abstract app.exceptions.NonFatalStatsDao nonFatalDao();

    public abstract app.exceptions.AnrStatsDao anrDao();

    public abstract EngagementStatsDao engagementDao();

    public abstract JwtDao jwtDao();

    public abstract UserDao userDao();

    public abstract DeviceDao deviceDao();
}
