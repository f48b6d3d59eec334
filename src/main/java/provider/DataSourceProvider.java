/*
 * Single-method contract that hands out a DataSource2 instance from runtime().
 */
package provider;

import data.DataSource2;

public interface DataSourceProvider {

    DataSource2 runtime();

}
