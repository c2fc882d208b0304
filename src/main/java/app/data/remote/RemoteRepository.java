package app.data.remote;

import app.callshow.core.module.remote.source.RemoteDataSource;

import j.p.c.j_2;

public final class RemoteRepository {

    /**
     * The data source is passed to j_2.e and not stored.
     */
    public RemoteRepository( RemoteDataSource dataSource) {
        j_2.e(dataSource, "RemoteDataSource");

    }
}
