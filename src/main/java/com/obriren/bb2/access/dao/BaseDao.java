package com.obriren.bb2.access.dao;

import com.atomikos.jdbc.AtomikosDataSourceBean;
import com.obriren.bb2.access.po.BizboxUser;
import com.obriren.bb2.access.po.CompanySettings;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorDescriptionVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OrderBy;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.h2.jdbcx.JdbcDataSource;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;

/**
 * The parent of the Data Access Objects. Each company has its own H2 database, named by the
 * company code, in the folder that the system property bb2.data.dir points at. The DAOs work
 * in the JTA transaction that the caller began.
 */
public class BaseDao {

	public static final String DATA_DIR_PROPERTY = "bb2.data.dir";

	private static final Map<String, SessionFactory> sessionFactories = new HashMap<String, SessionFactory>();

	private SessionFactory sessionFactory;
	private ArrayList<OrderBy> orderBys = new ArrayList<OrderBy>();

	public BaseDao(BB2Account account) {
		sessionFactory = getSessionFactory(account.getCompany());
	}

	public void addOrderByProperty(OrderBy orderBy) {
		orderBys.add(orderBy);
	}

	protected Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	/**
	 * @return " order by " and each property path given with its direction, or "" when none was
	 *         given. A key may hold several paths separated by commas; the direction applies to each.
	 */
	protected String getOrderByClause() {
		String clause = "";
		for (OrderBy orderBy : orderBys) {
			for (Map.Entry<String, String> entry : orderBy.getOrderBy().entrySet()) {
				for (String path : entry.getKey().split(",")) {
					clause += (clause.isEmpty() ? " order by " : ", ") + path.trim() + " " + entry.getValue();
				}
			}
		}
		return clause;
	}

	private static synchronized SessionFactory getSessionFactory(String company) {
		SessionFactory factory = sessionFactories.get(company);
		if (factory == null) {
			File database = new File(System.getProperty(DATA_DIR_PROPERTY, "data"), company);
			if (!company.matches("\\w+") || !new File(database.getPath() + ".mv.db").isFile()) {
				throw new DBAccessException("No database for company " + company);
			}
			JdbcDataSource xaDataSource = new JdbcDataSource();
			xaDataSource.setURL("jdbc:h2:" + database.getAbsolutePath() + ";IFEXISTS=TRUE");
			xaDataSource.setUser("sa");
			AtomikosDataSourceBean dataSource = new AtomikosDataSourceBean();
			dataSource.setUniqueResourceName("bb2-" + company);
			dataSource.setXaDataSource(xaDataSource);

			Configuration configuration = new Configuration();
			configuration.getProperties().put(AvailableSettings.DATASOURCE, dataSource);
			configuration.setProperty(AvailableSettings.JTA_PLATFORM, "Atomikos");
			configuration.setProperty(AvailableSettings.TRANSACTION_COORDINATOR_STRATEGY, "jta");
			configuration.setProperty(AvailableSettings.CURRENT_SESSION_CONTEXT_CLASS, "jta");
			Class<?>[] classes = {BizboxUser.class, CompanySettings.class, SalesOrderVO.class, SalesOrderItemVO.class,
					PartVO.class, PartDescriptionVO.class, CustomerVendorAddressVO.class, CustomerVendorDescriptionVO.class};
			for (Class<?> clazz : classes) {
				configuration.addAnnotatedClass(clazz);
			}
			factory = configuration.buildSessionFactory();
			sessionFactories.put(company, factory);
		}
		return factory;
	}
}
