package app.data.remote;

import app.callshow.core.module.remote.source.RemoteDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteRepository {
    private final RemoteDataSource dataSource;

    /**
     * The data source is checked by Intrinsics and kept; the view models reach the server through it.
     */
    public RemoteRepository( RemoteDataSource dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "RemoteDataSource");
        this.dataSource = dataSource;
    }

    public RemoteDataSource getDataSource() {
        return dataSource;
    }
}
